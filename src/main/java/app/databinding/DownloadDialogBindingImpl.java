/*
 * Concrete binding for the download dialog with no variables or expressions. It only maps views
 * into the base class fields. A flag is set on construction so a binding pass is pending, and
 * executeBindings just clears it because there is nothing to update.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;

public class DownloadDialogBindingImpl extends DownloadDialogBinding {
    @Nullable
    public static final android.util.SparseIntArray idMap =
            new android.util.SparseIntArray();

    static {
        // Slots 1 to 5 hold the dialog views by id, and the constructor reads slot 0 as the root
        // LinearLayout, so the bindings array has 6 entries.
        idMap.put(R.id.radioGroup, 1);
        idMap.put(R.id.line_divider, 2);
        idMap.put(R.id.layout_button, 3);
        idMap.put(R.id.tvCancel, 4);
        idMap.put(R.id.tvDownload, 5);
    }

    /**
     * Bit 0 is the only flag and means full rebind.
     */
    public long dirtyFlags = -1L;

    public DownloadDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idMap));
    }

    private DownloadDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[2]
                , (android.widget.RadioGroup) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // hasPendingBindings reports true from here until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Returns true for any id and value, stores nothing and schedules no rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are only cleared under the lock, and no view is touched.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
