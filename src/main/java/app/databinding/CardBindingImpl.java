/*
 * Concrete binding that turns a tap on the card into an init event on the MainViewModel. The
 * constructor maps the views, creates a ClickListener and calls invalidateAll, which sets the
 * full-rebind bit. executeBindings later takes and clears the flags and attaches the listener only
 * on a full rebind. setViewModel marks bit 0 and schedules a rebind. onClick reads whichever model
 * is current at tap time, so a model change needs no view update.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.SingleEvent;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.ui.main.MainViewModel;

public class CardBindingImpl extends CardBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final android.util.SparseIntArray idMap =
            new android.util.SparseIntArray();

    static {
        // The login button id goes to slot 2 of the array filled by mapBindings. The constructor
        // reads slot 0 as the root LinearLayout and slot 1 as the CardView, so the array needs 3
        // entries.
        idMap.put(R.id.login_button, 2);
    }

    // bit 0: viewModel, bit 1: full rebind
    public long dirtyFlags = -1L;

    public CardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idMap));
    }

    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.cardView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // The views this binding owns have their tags cleared, then the root is tagged with this
        // binding.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Nullable
    public final android.view.View.OnClickListener clickListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending viewModel bit is replaced by the
            // full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 20 is handled, and it matches the id setViewModel notifies. Any other id returns
        // false so the caller knows this layout has no such variable.
        if (20 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setter that runs during binding then
            // re-marks a fresh flag and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A model change alone (bit 0) touches no
        // view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        MainViewModel viewModel = this.mViewModel;
        // With no model set, the tap is ignored.
        if (viewModel != null) {
            viewModel.getInitEvent().setValue(new SingleEvent<>(Boolean.TRUE));
        }
    }
}
