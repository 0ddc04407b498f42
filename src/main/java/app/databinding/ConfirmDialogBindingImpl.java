/*
 * Binds a title and an optional subtitle string into two text views of a dialog layout. Each
 * setter stores its value, raises a dirty bit under the object's lock, notifies property observers
 * and schedules a rebind. executeBindings later copies and clears the bits and updates only the
 * views whose inputs changed. The footer view is hidden when the subtitle is the empty string, and
 * the constructor ends with invalidateAll so the first pass binds every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sysalin.smartlearning.android.R;

public class ConfirmDialogBindingImpl extends DetailTextBinding {

    /**
     * Maps view ids to slots in the bindings array: the cancel and confirm buttons land at slots 3
     * and 4, and the other slots are filled from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
    }

    public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all five bound views once; the private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the binding tag on each bound view once it has been resolved.
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that forces every view to be rebound, whatever its input.
                mDirtyFlags = 0x4L;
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
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
            this.mTitle = Title;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Uses id 3, the same id that setVariable routes to setTitle.
            notifyPropertyChanged(3);
            super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
            this.mSubtitle = Subtitle;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(28);
            super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setter called during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        int subtitleViewIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String subtitle = mSubtitle;
        boolean subtitleIsEmpty = false;

        // Mask 0x6 is the subtitle bit or the rebind-all bit.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null subtitle keeps subtitleIsEmpty false, so the footer stays VISIBLE with no
                // text; "" gives GONE and "Note" gives VISIBLE.
                if (subtitle != null) {
                    // read subtitle.isEmpty()
                    subtitleIsEmpty = subtitle.isEmpty();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(subtitleIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read subtitle.isEmpty() ? View.GONE : View.VISIBLE
                subtitleViewIsEmptyViewGONEViewVISIBLE = (subtitleIsEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // Mask 0x5 is the title bit or the rebind-all bit, so a change to the subtitle alone
        // leaves the detail view untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, subtitle);
            this.footerView.setVisibility(subtitleViewIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/
}
