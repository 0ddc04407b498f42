/*
 * Concrete binding, extending MainTabsBinding, for a screen with a toolbar, title, tab layout,
 * ViewPager2 and guide layout. The constructor finds these five views by id in slots 1 to 5, hands
 * them to the superclass constructor in its parameter order, and tags the root with this binding.
 * It declares no variables, so its one flag is set on construction and executeBindings only clears
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;

public class ToolbarTabPagerBinding extends MainTabsBinding {
    @Nullable
    public static final android.util.SparseIntArray idMap =
            new android.util.SparseIntArray();

    static {
        idMap.put(R.id.toolbar, 1);
        // This is the same R class as the imported one, written fully qualified.
        idMap.put(net.sysalin.smartlearning.android.R.id.title, 2);
        idMap.put(R.id.tab_layout, 3);
        idMap.put(R.id.view_pager, 4);
        idMap.put(R.id.rlGuide, 5);
    }

    /**
     * Bit 0 is the only flag and means full rebind.
     */
    public long dirtyFlags = -1L;

    public ToolbarTabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idMap));
    }

    private ToolbarTabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the guide layout, tabs, title, toolbar and pager in that order,
        // which reads slots 5, 3, 2, 1 and 4. Slot 0 is the root RelativeLayout.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
