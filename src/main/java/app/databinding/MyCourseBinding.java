/*
 * Base binding for a course row that keeps a cover image, title and subtitle text views, and a
 * bindable MyCourse that getCourse returns and subclasses set through setCourse.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.MyCourse;

public abstract class MyCourseBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected MyCourse mCourse;

  static {
    NONE = 0;
  }

  /**
   * The divider and textLayout arguments are accepted but not stored in fields.
   */
  public MyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView cover, TextView titleView, TextView subtitleView,
      LinearLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setCourse(@Nullable MyCourse course);

  @androidx.annotation.Nullable
  public MyCourse getCourse() {
    return mCourse;
  }
}
