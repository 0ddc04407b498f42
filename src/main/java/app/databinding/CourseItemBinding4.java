/*
 * Binds a course card list item to a Cast value: two images and seven text views are filled from
 * the item's getters, two of them through formatted string resources, and the status view also
 * gets a background color from a hex string. setItem stores the item, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings copies and clears both bits under the
 * lock and, when either is set, rewrites every view in one pass. No view here has a click listener
 * or observes fields, so onFieldChange returns false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import app.course.Cast;
import net.sysalin.smartlearning.android.R;

public class CourseItemBinding4 extends app.databinding.RecyclerviewCastListItemBinding {

    public CourseItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings gets no id table, so the 9 slots come only from views the layout binds; slot
        // 0 is the root LinearLayout, which is untagged below but not kept in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }
    private CourseItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.profileImage.setTag(null);
        this.etcInfoText.setTag(null);
        this.teacherText.setTag(null);
        this.subjectText.setTag(null);
        this.descriptionText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones field value with bit 0x2, so the first pass fills
        // every view even before setItem is called.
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
        // Only variable id 14 is accepted; the value is cast to Cast, so an object of another type
        // throws ClassCastException here.
        if (14 == variableId) {
            setItem((Cast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Cast Course) {
        this.mItem = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            // Copying and clearing the flags under one lock lets a setItem call that races with
            // this pass set its bit for the next pass rather than lose it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cast course = mItem;
        java.lang.String stringFormatTeacherCourseGetTeacherName = null;
        java.lang.String stringFormatEtcInfoCourseGetLessonNameCourseGetTotalLessonCourseGetTutorNumber = null;
        int courseGetTotalLesson = 0;
        int courseGetTutorNumber = 0;
        java.lang.String courseGetThumbNail = null;
        java.lang.String courseGetTeacherName = null;
        java.lang.String courseGetImage = null;
        java.lang.String courseGetLessonName = null;
        java.lang.String courseGetType = null;
        java.lang.String courseGetColor = null;
        java.lang.String courseGetCategory = null;
        java.lang.String courseGetPrice = null;
        java.lang.String courseGetTitle = null;

        // Mask 0x3 covers both the item bit and the full-rebind bit, so any pending change
        // recomputes all values together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null and both counts stay 0, and these defaults
            // still flow into the format calls and adapters below.
            if (course != null) {
                courseGetLessonName = course.getLessonName();
                courseGetThumbNail = course.getThumbNail();
                courseGetColor = course.getColor();
                courseGetImage = course.getImage();
                courseGetPrice = course.getPrice();
                courseGetTeacherName = course.getTeacherName();
                courseGetTotalLesson = course.getTotalLesson();
                courseGetTutorNumber = course.getTutorNumber();
                courseGetTitle = course.getTitle();
                courseGetType = course.getType();
                courseGetCategory = course.getCategory();
            }

            // Both format strings are built whenever the mask matches, not only when the item is
            // non-null. getString formats its arguments with the counts boxed by Integer.valueOf;
            // for an item with lesson name L, 12 lessons and 3 tutors, format_etc_info receives
            // (L, 12, 3).
            stringFormatTeacherCourseGetTeacherName = this.subjectText.getResources().getString(R.string.format_teacher, courseGetTeacherName);
            stringFormatEtcInfoCourseGetLessonNameCourseGetTotalLessonCourseGetTutorNumber = this.teacherText.getResources().getString(R.string.format_etc_info, courseGetLessonName, Integer.valueOf(courseGetTotalLesson), Integer.valueOf(courseGetTutorNumber));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.databinding2.ImageBindingAdapters.bindCenterCropImage(this.coverImage, courseGetThumbNail);
            app.databinding2.ImageBindingAdapters.bindCircleCropImage(this.profileImage, courseGetImage);
            // The title goes to etcInfoText, the lesson summary to teacherText, the teacher line
            // to subjectText, the price to descriptionText and the category to subtitleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etcInfoText, courseGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, stringFormatEtcInfoCourseGetLessonNameCourseGetTotalLessonCourseGetTutorNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectText, stringFormatTeacherCourseGetTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, courseGetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, courseGetCategory);
            // The status view gets its background from the item's hex color and then its text from
            // the item's type, both read in this same pass.
            app.databinding2.TextViewBindingAdapters.bindBackgroundHexColor(this.statusText, courseGetColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, courseGetType);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
