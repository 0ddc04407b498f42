/*
 * Binds one MyCourse to a course row. setCourse stores the course and marks it dirty, and later
 * executeBindings takes a snapshot of the dirty bits, derives display strings from the course and
 * pushes them into the avatar and the five text views. One dirtyFlags word is shared by the
 * setter, invalidateAll, hasPendingBindings and executeBindings, and every read or write of it
 * happens inside synchronized blocks so no bit is lost between a setter and a running pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.MyCourse;

import app.databinding2.ImageBindingAdapters;
import app.databinding2.TextViewBindingAdapters;

public class CourseItemBindingImpl extends CourseItemBinding5 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only rlCourseInfo is found by id; mapBindings puts it in slot 7 of the bindings array,
        // which the private constructor casts to RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlCourseInfo, 7);
    }

    /**
     * Bit 0x1 means a new course was set and 0x4 means a full invalidation. The initial -1 reports
     * everything as pending until invalidateAll replaces it in the constructor.
     */
    public long dirtyFlags = -1;
    /**
     * Receives the subject, step and teacher info line in executeBindings.
     */
    @NonNull
    public final TextView progressText;

    public CourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 view slots, with the root in slot 0,
        // which the private constructor then casts in place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (RelativeLayout) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        // Tags are cleared once each view is held in a field.
        this.teacherAvatar.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        this.progressText = (TextView) bindings[2];
        this.progressText.setTag(null);
        this.endDateText.setTag(null);
        this.progressValue.setTag(null);
        this.courseNameText.setTag(null);
        this.startDateText.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full bind with flag 0x4, after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void setCourse(@Nullable MyCourse course) {
        // The course is stored before bit 0x1 is set, so a pass triggered by requestRebind reads
        // the new value. 14 is both the notified property id and the id that setVariable routes
        // here.
        this.mCourse = course;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter running during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyCourse course = this.mCourse;
        String teacherImage = null;
        String infoString;
        String endDateString;
        String progressString;
        String courseName;
        String startDateString;
        // Mask 0x5 covers 0x1 (course set) and 0x4 (full invalidation). For example, after
        // setCourse the flags are 0x1, and 0x1 & 0x5 = 0x1 is nonzero, so every derived value is
        // rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {
            String teacherName;
            String subjectName = null;
            String stepName;
            String endDate;
            int progress;
            String startDate;
            if (course != null) {
                teacherName = course.getTeacherName();
                subjectName = course.getSubjectName();
                courseName = course.getCourseName();
                stepName = course.getStepName();
                endDate = course.getEndDate();
                progress = course.getProgress();
                teacherImage = course.getTeacherImage();
                startDate = course.getStartDate();
            } else {
                // With no course, progress is shown as 0 and the remaining fields stay null.
                progress = 0;
                startDate = null;
                teacherName = null;
                courseName = null;
                stepName = null;
                endDate = null;
            }
            // info line: subject | step | teacher
            String subjectPrefix = subjectName + " | ";
            // format_pair combines the end-date title with the date value. The start date below
            // uses the same pattern with its own title.
            endDateString = endDateText.getResources().getString(R.string.format_pair,
                    endDateText.getResources().getString(R.string.common_tv_title_end_date), endDate);
            progressString = Integer.toString(progress);
            startDateString = startDateText.getResources().getString(R.string.format_pair,
                    startDateText.getResources().getString(R.string.common_tv_title_start_date), startDate);
            // For example, subject S, step P and teacher T produce "S | P | T".
            infoString = subjectPrefix + stepName + " | " + teacherName;
        } else {
            infoString = null;
            startDateString = null;
            courseName = null;
            endDateString = null;
            progressString = null;
        }
        // Uses the same mask as above, so views are only touched when the strings were rebuilt in
        // this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapters.bindCircleCropImage(this.teacherAvatar, teacherImage);
            TextViewBindingAdapter.setText(this.progressText, infoString);
            TextViewBindingAdapter.setText(this.endDateText, endDateString);
            // Passes four parts: the progress title, a space, the number and a percent sign. With
            // progress 75 they are title, " ", "75" and "%".
            TextViewBindingAdapters.bindTitleContent(this.progressValue,
                    progressValue.getResources().getString(R.string.common_tv_title_progress),
                    " ", progressString, "%");
            TextViewBindingAdapter.setText(this.courseNameText, courseName);
            TextViewBindingAdapter.setText(this.startDateText, startDateString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        switch (variableId) {
            case 7:
                Integer vm = (Integer) value;
                break;
            case 14:
                setCourse((MyCourse) value);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
