/*
 * Base binding for the home screen that keeps two OrientationAwareRecyclerViews and a bindable
 * HomeViewModel for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.custom.OrientationAwareRecyclerView;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final OrientationAwareRecyclerView categoryList;

  @NonNull
  public final OrientationAwareRecyclerView lessonList;

  @Bindable
  protected HomeViewModel mHomeViewModel;

  /**
   * homeList is kept as categoryList and footerList as lessonList; the homeLayout argument is
   * accepted but not stored.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout homeLayout, OrientationAwareRecyclerView homeList,
      OrientationAwareRecyclerView footerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = homeList;
    this.lessonList = footerList;
  }
}
