/*
 * Fills a home-screen course row from a MyCourse: the teacher image as a circle crop, the teacher
 * name as the title, the course name as the subtitle, and a labelled last study date that is
 * hidden when blank. setCourse, or setVariable with id 14, stores the course and marks bit 0x1,
 * while invalidateAll marks bit 0x2. When either bit is set, executeBindings recomputes and writes
 * every view. The study layout and the grid divider are only passed to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding2.ImageBindingAdapters;
import net.sysalin.smartlearning.android.R;

public class RecyclerviewHomeCourseItemBinding extends MyCourseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        // Only study_layout and grid_divider are looked up by id; the other bound views come from
        // their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.study_layout, 5);
        sViewsWithIds.put(R.id.grid_divider, 6);
    }
    @NonNull
    public final android.widget.TextView mboundView4;
    public  long mDirtyFlags = -1L;

    public RecyclerviewHomeCourseItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, cover 1, title 2, subtitle 3, date text 4, study layout 5 and
        // divider 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RecyclerviewHomeCourseItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class receives the divider, cover, title, subtitle and study layout in that
        // order, and exposes cover, titleView and subtitleView, whose tags are cleared next.
        super(bindingComponent, root, 0, (android.view.View) bindings[6], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[5]);
        this.cover.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own forces a full rewrite, because executeBindings tests the 0x3
                // mask.
                mDirtyFlags = 2L;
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
        // Id 14 matches the id that setCourse notifies. Other ids return false, so the caller
        // knows nothing was set.
        if (14 == variableId) {
            setCourse((net.sysalin.smartlearning.data.model.MyCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable net.sysalin.smartlearning.data.model.MyCourse Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a course set during the pass marks
            // them again and is bound in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseLastStudyDate = null;
        java.lang.String courseTeacherName = null;
        java.lang.String courseLastStudyDateTrim = null;
        java.lang.String courseTeacherMaxImage = null;
        int courseLastStudyDateAndroidStringCommonTvTitleLastStudyDateCourseLastStudyDateEmptyTextVISIBLETextGONE = 0;
        java.lang.String courseCourseName = null;
        net.sysalin.smartlearning.data.model.MyCourse course = mCourse;
        boolean courseLastStudyDateTrimIsEmpty = false;
        java.lang.String androidStringFormatPairAndroidStringCommonTvTitleLastStudyDateCourseLastStudyDate = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null course leaves every value null. The date text then stays VISIBLE, because
                // a null date is not counted as empty.
                if (course != null) {
                    // read course.lastStudyDate
                    courseLastStudyDate = course.getLastStudyDate();
                    // read course.teacherMaxImage
                    courseTeacherMaxImage = course.getTeacherMaxImage();
                    // read course.teacherName
                    courseTeacherName = course.getTeacherName();
                    // read course.courseName
                    courseCourseName = course.getCourseName();
                }


                // read @string/common_tv_title_last_study_date
                java.lang.String androidStringCommonTvTitleLastStudyDate = mboundView4.getResources().getString(R.string.common_tv_title_last_study_date);
                // read course.lastStudyDate.trim()
                courseLastStudyDateTrim = (courseLastStudyDate) == null ? null : courseLastStudyDate.trim();
                // read course.lastStudyDate.trim().isEmpty()
                courseLastStudyDateTrimIsEmpty = ((courseLastStudyDateTrim) != null) ? courseLastStudyDateTrim.isEmpty() : false;
                // Stores the outcome of the blank test as bit 0x8 (blank) or bit 0x4, in the local
                // copy of the flags only.
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= courseLastStudyDateTrimIsEmpty ? 0x8L : 0x4L;
                }
                // empty study date: GONE, otherwise VISIBLE
                courseLastStudyDateAndroidStringCommonTvTitleLastStudyDateCourseLastStudyDateEmptyTextVISIBLETextGONE = courseLastStudyDateTrimIsEmpty ? View.GONE : View.VISIBLE;
                // read @string/format_pair(@string/common_tv_title_last_study_date, course.lastStudyDate)
                androidStringFormatPairAndroidStringCommonTvTitleLastStudyDateCourseLastStudyDate = mboundView4.getResources().getString(R.string.format_pair, androidStringCommonTvTitleLastStudyDate, courseLastStudyDate);
        }

        // The writes happen only under the same 0x3 mask, so a pass with neither bit set leaves
        // the row as it was.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapters.bindCircleCropImage(this.cover, courseTeacherMaxImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, courseTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, courseCourseName);
            // The untrimmed date is what gets formatted, so " x " keeps its spaces in the text
            // even though only the trimmed form decides visibility. A date of "  " trims to empty,
            // and the view becomes GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidStringFormatPairAndroidStringCommonTvTitleLastStudyDateCourseLastStudyDate);
            // GONE, unlike INVISIBLE, removes the date text's space from the row while it is
            // hidden.
            this.mboundView4.setVisibility(courseLastStudyDateAndroidStringCommonTvTitleLastStudyDateCourseLastStudyDateEmptyTextVISIBLETextGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
        flag 2 (0x4L): course.lastStudyDate.trim().isEmpty() is false
        flag 3 (0x8L): course.lastStudyDate.trim().isEmpty() is true
    flag mapping end*/

    @androidx.annotation.NonNull
    public static RecyclerviewHomeCourseItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates recyclerview_home_course_item and binds it with the default binding component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.recyclerview_home_course_item, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
