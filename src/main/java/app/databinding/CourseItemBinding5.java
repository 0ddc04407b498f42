/*
 * Declares the views and the course variable of a closed-course row. A concrete layout binding
 * subclasses it, receives the views found in the inflated layout through the constructor, and
 * implements setCourse to write the course's values into them. Unlike the study-room row binding,
 * it offers no static inflate of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.MyCourse;

/**
 * Base binding for one closed-course row (row_closed_course): teacher image, course name, start
 * and end dates and progress.
 */
public abstract class CourseItemBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView teacherAvatar;
  @NonNull
  public final RelativeLayout rlCourseInfo;
  @NonNull
  public final TextView endDateText;
  @NonNull
  public final TextView progressValue;
  @NonNull
  public final TextView courseNameText;
  @NonNull
  public final TextView startDateText;

  /**
   * getCourse returns this field as it stands, null until something assigns it.
   */
  @Bindable
  protected MyCourse mCourse;

  protected CourseItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView teacherAvatar, RelativeLayout rlCourseInfo, TextView endDateText,
      TextView progressValue, TextView courseNameText, TextView startDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teacherAvatar = teacherAvatar;
    this.rlCourseInfo = rlCourseInfo;
    this.endDateText = endDateText;
    this.progressValue = progressValue;
    this.courseNameText = courseNameText;
    this.startDateText = startDateText;
  }

  public abstract void setCourse(@Nullable MyCourse course);

  @Nullable
  public MyCourse getCourse() {
    return mCourse;
  }
}
