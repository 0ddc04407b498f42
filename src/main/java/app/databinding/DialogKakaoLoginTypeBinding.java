/*
 * Binds a dialog layout that has no data variables. It only locates two linear layouts and a
 * cancel image and hands them to the base class, and each binding pass does nothing but clear the
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sysalin.smartlearning.android.R;

public class DialogKakaoLoginTypeBinding extends ImageLinearLayoutsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llLogin, 1);
        sViewsWithIds.put(R.id.llLoginWithOther, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
    }
    public  long mDirtyFlags = -1L;

    public DialogKakaoLoginTypeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogKakaoLoginTypeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 (btnCancel) goes first as an ImageView, then slots 1 and 2 as LinearLayouts,
        // which is the order the base constructor's parameters take.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        // Returns true for any id without storing anything, since no variable is read by
        // executeBindings.
        boolean variableSet = true;
        return variableSet;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
