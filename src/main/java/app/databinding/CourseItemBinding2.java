/*
 * Binds a FreeCourse to a course card: the course name, course info and teacher name go to three
 * text views, and the teacher image is loaded circle-cropped into the icon. setItem stores the
 * course, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits
 * under the lock and rewrites all four views when the item bit or the full-rebind bit is set. No
 * click handling or observable fields are involved.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.FreeCourse;
import app.databinding2.ImageBindingAdapters;

public class CourseItemBinding2 extends CardItemBinding  {

    // dirty bits: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public CourseItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots are mapped; slot 0 is the root RelativeLayout, whose tag the constructor
        // clears but which it does not keep in a field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CourseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
        );
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit 0x2, so the first pass fills the views even before an
        // item is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 14 is accepted; any other id returns false.
            if (14 == variableId) {
                setItem((FreeCourse) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FreeCourse item) {
         this.mItem = item;
         synchronized(this) {
             mDirtyFlags |= 0x1L;
         }
         notifyPropertyChanged(14);
         super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String itemCourseInfo = null;
        FreeCourse item = mItem;
        String itemTeacherName = null;
        String itemTeacherImage = null;
        String itemCourseName = null;

        // 0x3 is the item bit plus the full-rebind bit, so either one causes a reread; a null item
        // binds null to every view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemTeacherName = item.getTeacherName();
                itemCourseName = item.getCourseName();
                itemTeacherImage = item.getTeacherImage();
                itemCourseInfo = item.getCourseInfo();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemCourseInfo);
            ImageBindingAdapters.bindCircleCropImage(this.iconImage, itemTeacherImage);
            TextViewBindingAdapter.setText(this.footerText, itemTeacherName);
            TextViewBindingAdapter.setText(this.titleText, itemCourseName);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, since a full rebind already covers the item
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
