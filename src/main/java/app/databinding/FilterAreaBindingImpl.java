/*
 * Binds two inputs into the filter area: a Boolean that turns off clicks on the filter row while a
 * filter is active, and an Integer total shown as text. Each setter records its dirty bit,
 * notifies observers and schedules a rebind. executeBindings copies and clears the bits, derives
 * the values, then touches only views whose inputs changed. The rebind-all bit set at construction
 * makes the first pass apply both values even when neither was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sysalin.smartlearning.android.R;

public class FilterAreaBindingImpl extends FilterAreaBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four views are found by id at slots 3 to 6; slots 0 to 2 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.layout_total_count, 3);
        sViewsWithIds.put(R.id.tvCountUnit, 4);
        sViewsWithIds.put(R.id.text_sort, 5);
        sViewsWithIds.put(R.id.button_filter, 6);
    }

    public FilterAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FilterAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
        );
        // Clears the binding tags of the three tagged views once they are resolved.
        this.llFilter.setTag(null);
        this.filterLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 18 selects filterActive and id 4 totalCount; any other id leaves the binding
        // unchanged and returns false.
        if (18 == variableId) {
            setFilterActive((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setTotalCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterActive(@Nullable java.lang.Boolean FilterActive) {

        this.mFilterActive = FilterActive;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
    }
    @Override
    public void setTotalCount(@Nullable java.lang.Integer TotalCount) {

        // The value is stored before the bit is raised, so a pass triggered by the bit reads the
        // new total.
        this.mTotalCount = TotalCount;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a setter running during binding
            // sets fresh bits for another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.Integer totalCount = this.mTotalCount;
        boolean isClickableBoxFilterActive = false;
        java.lang.Boolean filterActive = this.mFilterActive;
        java.lang.String countTextSetTextTotalCountToString = null;
        boolean boxFilterActive = false;

        // Mask 0x5 is the filterActive bit or the rebind-all bit.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(FilterActive)
                    boxFilterActive = ViewDataBinding.safeUnbox(filterActive);
                if((dirtyFlags & 0x5L) != 0) {
                    if(boxFilterActive) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(FilterActive)
                    isClickableBoxFilterActive = !boxFilterActive;
        }
        // Mask 0x6 is the totalCount bit or the rebind-all bit; a null total skips toString and
        // leaves the text null, while 42 becomes "42".
        if ((dirtyFlags & 0x6L) != 0 && totalCount != null) {



                    // read TotalCount.toString()
                    countTextSetTextTotalCountToString = totalCount.toString();
        }
        // Clickable is the inverse of the unboxed flag: null or false gives true, and true gives
        // false.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llFilter.setClickable(isClickableBoxFilterActive);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.countText, countTextSetTextTotalCountToString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterActive
        flag 1 (0x2L): totalCount
        flag 2 (0x4L): null
    flag mapping end*/
}
