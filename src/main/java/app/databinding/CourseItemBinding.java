/*
 * Binds one course row. setCourse stores a course and sets bit 0x1, and invalidateAll sets 0x4.
 * When either bit is present, executeBindings reads the course's fields and fills the title, info
 * line, both date lines, progress, teacher image and action-button visibility. The binding
 * registers no observed fields, so it rebinds only when setCourse is called again or everything is
 * invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ImageBindingAdapters;
import app.databinding2.TextViewBindingAdapters;

import net.sysalin.smartlearning.android.R;

public class CourseItemBinding extends CourseItemBindingBase {
    @Nullable
    public static final android.util.SparseIntArray viewIds;
    static {
        // There are ten view slots. The two layouts without binding tags go into slots 8 and 9,
        // and the rest come from their tags.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.title_layout, 8);
        viewIds.put(R.id.study_layout, 9);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1;

    public CourseItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private CourseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 0 means nothing in this row is observed for changes.
        super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[6]
                        , (android.widget.ImageView) bindings[1]
                        , (android.widget.TextView) bindings[2]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.LinearLayout) bindings[9]
                        , (android.widget.TextView) bindings[5]
                        , (android.widget.TextView) bindings[4]
                        , (android.widget.TextView) bindings[7]
                        , (android.widget.RelativeLayout) bindings[8]
                );
        this.actionButton.setTag(null);
        this.endDateView.setTag(null);
        this.infoView.setTag(null);
        this.lastStudyDateView.setTag(null);
        this.progressView.setTag(null);
        this.teacherImageView.setTag(null);
        this.titleView.setTag(null);
        android.widget.RelativeLayout oldlocal = (android.widget.RelativeLayout) bindings[0];
        oldlocal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, since executeBindings tests 0x5, which is 0x1|0x4.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 sets the course and id 7 is accepted; any other id returns false.
        if (14 == variableId) {
            setCourse((net.sysalin.smartlearning.data.model.MyCourse) variable);
        }
        else if (7 == variableId) {
            // pos is accepted but not bound in this layout
            java.lang.Integer pos = (java.lang.Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable net.sysalin.smartlearning.data.model.MyCourse Course) {
        // The field is stored before the bit is set, so the pass that follows reads this course.
        this.mCourse = Course;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no fields were registered that could report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int courseProgress = 0;
        java.lang.String coursePathStatus = null;
        int coursePathDeletableViewVISIBLEViewGONE = 0;
        boolean coursePathDeletable = false;
        java.lang.String coursePathSubjectName = null;
        java.lang.String courseTeacherImage = null;
        java.lang.String coursePathLastStudyDate = null;
        net.sysalin.smartlearning.data.model.MyCourse course = mCourse;
        java.lang.String coursePathCourseName = null;
        java.lang.String coursePathStepName = null;
        java.lang.String stringFormatTvFormatPair = null;
        java.lang.String courseTeacherNickName = null;
        java.lang.String coursePathEndDate = null;
        java.lang.String coursePathSubjectNameCoursePathStepName = null;
        java.lang.String courseInfo = null;
        java.lang.String stringFormatTvDateFormatPair = null;

        synchronized(this) {
            // Snapshots and clears under the lock, so a setCourse during the pass sets a new bit
            // for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        if ((dirtyFlags & 0x5L) != 0) {
            // With a null course every value keeps its default: the strings stay null, progress is
            // 0 and deletable is false.
            if(course != null) {
                courseTeacherNickName = course.getTeacherName();
                coursePathSubjectName = course.getSubjectName();
                coursePathCourseName = course.getCourseName();
                coursePathStepName = course.getStepName();
                coursePathLastStudyDate = course.getLastStudyDate();
                coursePathEndDate = course.getEndDate();
                courseProgress = course.getProgress();
                courseTeacherImage = course.getTeacherImage();
                coursePathDeletable = course.getDeletable();
            }
            if(coursePathDeletable) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }

            // Only the subject and its separator are joined here; the step and teacher are
            // appended when courseInfo is built.
            coursePathSubjectNameCoursePathStepName = coursePathSubjectName + " | ";

            // Both date lines fill the format_pair resource with two arguments, a label string and
            // then the date.
            stringFormatTvFormatPair = this.lastStudyDateView.getResources().getString(R.string.format_pair, this.lastStudyDateView.getResources().getString(R.string.common_tv_title_last_study_date), coursePathLastStudyDate);
            stringFormatTvDateFormatPair = this.endDateView.getResources().getString(R.string.format_pair, this.endDateView.getResources().getString(R.string.common_tv_title_end_date), coursePathEndDate);
            // A progress of 75 becomes "75", which is passed to bindTitleContent with the progress
            // label, a space and "%".
            coursePathStatus = Integer.toString(courseProgress);
            // A deletable course shows the action button; otherwise the button is GONE and takes
            // no space.
            coursePathDeletableViewVISIBLEViewGONE = ((coursePathDeletable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // "subject | step | teacher"
            courseInfo = coursePathSubjectNameCoursePathStepName + coursePathStepName + " | " + courseTeacherNickName;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setVisibility(coursePathDeletableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The teacher image value is passed as a string and may be null when the course is
            // null.
            ImageBindingAdapters.bindCircleCropImage(this.teacherImageView, courseTeacherImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, courseInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, coursePathCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateView, stringFormatTvDateFormatPair);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastStudyDateView, stringFormatTvFormatPair);
            TextViewBindingAdapters.bindTitleContent(this.progressView, this.progressView.getResources().getString(R.string.common_tv_title_progress), " ", coursePathStatus, "%");
        }
    }
}
