/*
 * Abstract binding base for the closed-course screen. It keeps typed references to the container,
 * the included empty-state binding, the loading spinner, the list and the pull-to-refresh layout.
 * Setting the view model is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseViewModel;

public abstract class ClosedCourseBinding extends ViewDataBinding {

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final MainBase emptyStateBinding;

  @NonNull public final MySpinKitView loadingView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  /**
   * Bindable so that a subclass's setViewModel can notify observers. getViewModel returns whatever
   * was last stored, which is null before the first set.
   */
  @Bindable protected ClosedCourseViewModel mViewModel;

  public ClosedCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, MainBase emptyStateBinding, View emptyStateBindingRoot,
      MySpinKitView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.emptyStateBinding = emptyStateBinding;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ClosedCourseViewModel viewModel);

  @Nullable
  public ClosedCourseViewModel getViewModel() {
    return mViewModel;
  }
}
