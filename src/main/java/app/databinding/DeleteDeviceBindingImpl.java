/*
 * Binding for the delete-device layout: it resolves the root and the delete button and accepts a
 * device view model, but binds no values, so each pass only clears the pending flags. setVariable
 * accepts id 30 only; any other id returns false so callers know the variable does not belong to
 * this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel;

public class DeleteDeviceBindingImpl extends DeleteDeviceBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The delete button is found by id and stored in slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.btnDeleteDevice, 1);
    }

    public DeleteDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots in all: the root and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DeleteDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the rebind-all bit; since no view depends on a variable, it only
                // keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((MyDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout binds nothing from the view model
    @Override
    public void setViewModel(@Nullable MyDeviceViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit under the lock and returns, as there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
