/*
 * Makes a home pass card clickable and turns a tap into a view-model event. The card listener is
 * attached on full refresh, and onClick reads the view model's current pass list at tap time.
 * Exactly one pass is wrapped in PassInfo and posted as the selected-pass event; more than one
 * posts a request to show the pass list; none does nothing. The view model arrives through
 * setViewModel, or setVariable with id 11.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.course.PassInfo;
import app.event.SingleEvent;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.Pass;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

@SuppressWarnings("unchecked")
public class PassCardBinding extends HomeCardBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback14;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The login button has no binding expressions, so it is found by id and placed in slot 2
        // of the 3-slot array. Slot 0 is the root and slot 1 is the card.
        sViewsWithIds.put(R.id.login_button, 2);
    }

    public PassCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PassCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (TextView) bindings[2]
        );
        this.cardView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, and the same listener instance is reattached on every
        // full refresh.
        mCallback14 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11, the id setViewModel notifies, is accepted; any other id returns false.
        if (11 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks a view-model change and 0x2 a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit attaches the listener. The listener reads mViewModel when
        // tapped, so replacing the view model needs no rebinding of the card.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(mCallback14);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            List passes = viewModel.getPasses().getValue();
            // A missing LiveData value is treated as an empty list. A tap before the passes load
            // then has size 0 and falls through both branches.
            if (passes == null) {
                passes = java.util.Collections.emptyList();
            }
            int size = passes.size();
            if (size == 1) {
                // a single pass is opened directly
                Pass pass = (Pass) passes.get(0);
                String passName = pass.getPassName();
                String passCd = pass.getPassCd();
                int payNo = pass.getPayNo();
                int salNo = pass.getSalNo();
                String type = pass.getType();
                int countOfInBox = pass.getCountOfInBox();
                int countOfMax = pass.getCountOfMax();
                // PassInfo takes payNo and salNo before passCd, so the argument order differs from
                // the order in which the getters are read above.
                PassInfo passInfo = new PassInfo(passName, payNo, salNo, passCd, type, countOfInBox, countOfMax);
                // setValue is LiveData's main-thread setter, which suits a click callback that
                // runs on the main thread.
                viewModel.getSelectedPassEvent().setValue(new SingleEvent<>(passInfo));
            } else if (1 < size) {
                // several passes: let the user choose one
                MutableLiveData showPassListEvent = viewModel.getShowPassListEvent();
                Boolean show = Boolean.TRUE;
                showPassListEvent.setValue(new SingleEvent<>(show));
            }
        }
    }
}
