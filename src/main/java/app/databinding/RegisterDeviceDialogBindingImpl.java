/*
 * Dialog binding with no variables. It only finds the six views that have ids and hands them to
 * the base constructor, so its binding cycle clears a flag and changes nothing on screen.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RegisterDeviceDialogBindingImpl extends RegisterDeviceDialogBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its own slot from 1 to 6; slot 0 is the root LinearLayout, for seven
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.layout_content, 1);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.tvCurrentDevice, 2);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.line_divider, 3);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.layout_button, 4);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.tvRegister, 5);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.tvCancel, 6);
    }
    public long mDirtyFlags = -1L;

    public RegisterDeviceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RegisterDeviceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's order, not slot order: button row 4,
        // content 1, divider 3, cancel 6, current device 2, register 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it marks a bind as pending.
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
        boolean variableSet = true;
            // Stores nothing and returns true for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only clears the flag that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
}
