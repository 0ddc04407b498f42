/*
 * Binds a teacher-news list item. The title goes to viewsText, the image URL to the image view
 * with circle cropping, and a combined date and view-count line to viewCountText. setItem sets a
 * dirty bit and requests a rebind; executeBindings then reads the item's fields once and writes
 * all three views together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.course.TeacherNews;
import app.databinding2.ImageBindingAdapters;
import net.sysalin.smartlearning.android.R;

public class ItemBindingImpl extends ItemBinding {

    /**
     * Bits: 0x1 item, 0x2 full invalidation; the 0x3 mask in executeBindings covers both.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView viewCountText;

    public ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root RelativeLayout at 0, the image at 1 and the two text views at 2 and
        // 3, none of them looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.viewsText.setTag(null);
        this.imageView.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // This subclass holds the view-count text itself, unlike the other two views, which the
        // base class receives.
        this.viewCountText = (android.widget.TextView) bindings[3];
        this.viewCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 14 is accepted; a value that is not a TeacherNews throws
        // ClassCastException at the cast.
        if (14 == variableId) {
            setItem((TeacherNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TeacherNews Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherNews item = mItem;
        java.lang.String itemImage = null;
        java.lang.String itemDate = null;
        java.lang.String itemTitle = null;
        java.lang.String viewCountLine = null;
        int itemViews = 0;

        // The line is built as date, " | ", the views label, a space and the count; for example,
        // date D with 12 views gives "D | <label> 12".
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null item, the strings stay null and itemViews 0, giving e.g. "null |
                    // <label> 0".
                    if(item != null) {
                        // read item.image
                        itemImage = item.getImage();
                        // read item.date
                        itemDate = item.getDate();
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.views
                        itemViews = item.getViews();
                    }
                    // read item.date + " | " + @string/common_tv_title_count_of_views + " " + item.views
                    viewCountLine = itemDate + " | " + viewCountText.getResources().getString(R.string.common_tv_title_count_of_views) + " " + itemViews;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewsText, itemTitle);
            ImageBindingAdapters.bindCircleCropImage(this.imageView, itemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCountLine);
        }
    }
}
