/*
 * Declares the binding for a study-room list screen: a bindable MyStudyRoomViewModel whose setter
 * subclasses must implement, plus the loading spinner, RecyclerView and SwipeRefreshLayout kept as
 * public final fields for callers to configure.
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
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomViewModel;

public abstract class MyStudyRoomBinding extends ViewDataBinding {
  @Bindable
  protected MyStudyRoomViewModel mViewModel;

  @NonNull
  public final MySpinKitView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public MyStudyRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentLayout, MySpinKitView loadingView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    // The views are stored right after the super call, so subclass constructors and callers can
    // rely on them being non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable MyStudyRoomViewModel viewModel);

  @Nullable
  public MyStudyRoomViewModel getViewModel() {
    // Returns null until a subclass setter has stored a model.
    return mViewModel;
  }
}
