/*
 * Binds a layout whose only mapped view is a Chip and which has no variables or observed fields,
 * so a rebind does no view work beyond clearing the dirty state. invalidateAll marks the single
 * bit 0x1 and requests a rebind. executeBindings resets the flags to zero, which is the state
 * hasPendingBindings checks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;

public class ChipBinding extends BaseDataBinding {

    public ChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for one view, the Chip at slot 0, and passes no include or id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((Chip) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
