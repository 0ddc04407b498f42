/*
 * Concrete binding for the device dialog. It finds seven views, hands six of them to
 * DeviceDialogBinding, and has no variables and no observed values. Its binding pass only clears
 * the dirty flag, so the flag methods serve just to let ViewDataBinding schedule and check that
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sysalin.smartlearning.android.R;

public class DeviceDialogBindingImpl extends DeviceDialogBinding {
    /**
     * Starts at -1 and is set to 0x1 by the constructor's invalidateAll. A pass resets it to 0.
     */
    public long mDirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are found by resource id, and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tvCurrentDevice, 2);
        sViewsWithIds.put(R.id.line_divider, 3);
        sViewsWithIds.put(R.id.layout_button, 4);
        sViewsWithIds.put(R.id.tvConfirm, 5);
        sViewsWithIds.put(R.id.tvCall, 6);
    }

    public DeviceDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots, indexes 0 to 6, matching the highest id-table slot (6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DeviceDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // By slot, layoutContent gets the tvCall view, deviceName gets tvConfirm and
        // tvCurrentDevice gets the view of that name.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[1], (View) bindings[3], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no variables to push, a pass only clears the flag, and hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because localFieldCount is 0 and nothing is registered for observation.
        return false;
    }
}
