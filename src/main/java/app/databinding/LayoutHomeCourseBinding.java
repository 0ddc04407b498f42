/*
 * Declares the home course section's container and course list views plus two bindable view
 * models. The concrete subclass implements both setters, and the getters return whatever the
 * setters last stored, including null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sysalin.smartlearning.ui.main.MainViewModel;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public abstract class LayoutHomeCourseBinding extends ViewDataBinding {

  /**
   * The subclass gives this one to the sample card and uses it for the logout click, while
   * mHomeViewModel supplies the course and pass lists.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected HomeViewModel mHomeViewModel;

  @NonNull
  public final FrameLayout container;
  @NonNull
  public final RecyclerView rvCourse;

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  /**
   * The course section layout is accepted but not kept; courseList becomes rvCourse.
   */
  public LayoutHomeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, RelativeLayout courseSection, RecyclerView courseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvCourse = courseList;
  }
}
