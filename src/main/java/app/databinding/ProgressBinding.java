/*
 * Base binding for a progress row that keeps a divider, a RoundProgressBar and a percent text
 * view, with a bindable Lecture exposed by getProgressModel and set by subclasses through
 * setProgressModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.Lecture;
import net.sysalin.smartlearning.custom.RoundProgressBar;

public abstract class ProgressBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @Bindable
  protected Lecture mProgressModel;

  static {
    NONE = 0;
  }

  /**
   * progressLayout is the only view argument not kept in a field.
   */
  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      RelativeLayout progressLayout, RoundProgressBar progressBar, TextView percentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.progressBar = progressBar;
    this.percentText = percentText;
  }

  public abstract void setProgressModel(@Nullable Lecture progressModel);

  @androidx.annotation.Nullable
  public Lecture getProgressModel() {
    return mProgressModel;
  }
}
