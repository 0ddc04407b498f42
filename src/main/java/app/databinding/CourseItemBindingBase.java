/*
 * Declares the views and the course variable of a study-room course row. inflate builds the row
 * from recyclerview_course_list_item with the default binding component, and the layout's
 * generated subclass fills the final view fields through the protected constructor. setCourse is
 * left abstract for that subclass, which writes the course into the views, while getCourse returns
 * the field as last set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.MyCourse;

/**
 * Base binding for one course row of the study room (recyclerview_course_list_item): teacher
 * image, info line, course name, end and last-study dates, progress, and the delete button.
 */
public abstract class CourseItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageButton actionButton;
  @NonNull
  public final ImageView teacherImageView;
  @NonNull
  public final TextView infoView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final LinearLayout studyLayout;
  @NonNull
  public final TextView lastStudyDateView;
  @NonNull
  public final TextView endDateView;
  @NonNull
  public final TextView progressView;
  @NonNull
  public final RelativeLayout titleLayout;

  @Bindable
  protected MyCourse mCourse;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed fields
   * from it; the view arguments are positional and must arrive in the order of the fields they
   * fill.
   */
  protected CourseItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ImageView teacherImageView, TextView infoView, TextView titleView,
      LinearLayout studyLayout, TextView lastStudyDateView, TextView endDateView,
      TextView progressView, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.teacherImageView = teacherImageView;
    this.infoView = infoView;
    this.titleView = titleView;
    this.studyLayout = studyLayout;
    this.lastStudyDateView = lastStudyDateView;
    this.endDateView = endDateView;
    this.progressView = progressView;
    this.titleLayout = titleLayout;
  }

  public abstract void setCourse(@Nullable MyCourse course);

  @Nullable
  public MyCourse getCourse() {
    return mCourse;
  }

  @NonNull
  public static CourseItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root at once; a RecyclerView adapter passes
    // false and lets the list attach the row itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_course_list_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
