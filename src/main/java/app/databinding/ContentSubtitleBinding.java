/*
 * Binds a fixed layout with no variables or expressions. The layout's root is a LinearLayout
 * holding an app bar, a toolbar, a title text and a RecyclerView. The static id table tells
 * mapBindings which slot each view fills, and the private constructor passes slots 1 to 4 to the
 * superclass. The dirty-flag methods only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.android.R;

public class ContentSubtitleBinding extends ToolbarRecyclerBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root view, so the four ids take slots 1 to 4 and mapBindings is
        // called with a size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rvSubtitleSize, 4);
    }

    public long dirtyFlags;

    public ContentSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, sViewsWithIds));
    }

    private ContentSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
                                   Object[] bindings) {
        // The casts follow the slot numbers in the id table, not the superclass parameter order:
        // slot 1 is the app bar, 4 the RecyclerView, 3 the title and 2 the toolbar.
        super(bindingComponent, rootView, 0,
                (AppBarLayout) bindings[1],
                (RecyclerView) bindings[4],
                (TextView) bindings[3],
                (Toolbar) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(rootView);
        // The value -1 marks every bit dirty, but invalidateAll right after replaces it with 1,
        // the only flag this binding has.
        this.dirtyFlags = -1L;
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flag. After that,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
