/*
 * Binds a filter card: a Boolean disables clicks on the filter row when true, an Integer count is
 * written as text to the title view, and a click on the filter button calls openClosedCourses on
 * the current data item. Setters store the value, raise a dirty bit, notify observers and schedule
 * a rebind; executeBindings copies and clears the bits and updates only views whose inputs
 * changed. The click listener is attached on the pass that follows invalidateAll and routes
 * through onClick with source id 1.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickListener;
import app.filter.DataItem;
import net.sysalin.smartlearning.android.R;

public class MyPassFilterBindingImpl extends StatusCardBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six views are found by id at slots 4 to 9; slots 0 to 3 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.cardViewMyPass, 4);
        sViewsWithIds.put(R.id.llMyPass, 5);
        sViewsWithIds.put(R.id.sticky_filter, 6);
        sViewsWithIds.put(R.id.llTotal, 7);
        sViewsWithIds.put(R.id.text_sort, 8);
        sViewsWithIds.put(R.id.button_filter, 9);
    }
    /**
     * The filter button is held here rather than in the base class; it is resolved from slot 2.
     */
    @NonNull
    public final TextView filterButton;
    @Nullable
    public final View.OnClickListener mCallback1;

    public MyPassFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: the root, three tagged views and six views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private MyPassFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (CardView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
        );
        this.llFilter.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.filterButton = (TextView) bindings[2];
        this.filterButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Listener id 1 is passed back as sourceId in onClick(int, View).
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit, and it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x8L;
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
        if (18 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            // Id 2 selects the item, id 18 the visibility and id 4 the count, matching the id each
            // setter notifies.
            setItem((DataItem) variable);
        }
        else if (4 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {

            this.mVisible = Visible;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
    }
    @Override
    public void setItem(@Nullable DataItem Item) {

            // No view is bound from the item, so its bit only schedules a pass; the item is read
            // when the button is clicked.
            this.mItem = Item;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {

            this.mCount = Count;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        java.lang.String countToString = null;
        java.lang.Integer count = mCount;
        boolean isClickableIsVisibleBoxVisible = false;
        java.lang.Boolean visible = mVisible;

        // Mask 0x9 is the visible bit or the rebind-all bit.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isVisible)
                    boolean isVisibleBoxVisible = ViewDataBinding.safeUnbox(visible);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isVisibleBoxVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(isVisible)
                    isClickableIsVisibleBoxVisible = !isVisibleBoxVisible;
        }
        // Mask 0xc is the count bit or the rebind-all bit; a null count leaves the text null,
        // while 5 becomes "5".
        if ((dirtyFlags & 0xcL) != 0 && count != null) {



                    // read count.toString()
                    countToString = count.toString();
        }
        // safeUnbox turns null into false, so with no value the row stays clickable, and true
        // makes it unclickable.
        if ((dirtyFlags & 0x9L) != 0) {
            this.llFilter.setClickable(isClickableIsVisibleBoxVisible);
        }
        // The listener does not depend on any variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.filterButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, countToString);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // item
        DataItem item = mItem;

        // Reads the item at click time, so the latest item set is used; with no item the click
        // does nothing.
        if (item != null) {


            item.openClosedCourses();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): item
        flag 2 (0x4L): count
        flag 3 (0x8L): null
    flag mapping end*/
}
