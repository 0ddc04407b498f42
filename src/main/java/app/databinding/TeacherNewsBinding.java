/*
 * Abstract binding base for a teacher news list screen: it exposes the loading indicator, the news
 * list and the swipe-to-refresh container, holds the news view model behind an abstract setter and
 * a getter, and defines a public integer constant set to 0 in its static initializer.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.notify.news.TeacherNewsItemViewModel;

public abstract class TeacherNewsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final MySpinKitView loadingView;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected TeacherNewsItemViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores the three views a subclass resolves from the layout before any value is bound.
   */
  public TeacherNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySpinKitView loadingView, RecyclerView newsList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.newsList = newsList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable TeacherNewsItemViewModel viewModel);

  @Nullable
  public TeacherNewsItemViewModel getViewModel() {
    return mViewModel;
  }
}
