package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.notify.note.NoteItemViewModel;

/**
 * Base binding for the note list screen with its list, pull-to-refresh and loading indicator
 * views.
 */
public abstract class NoteListBinding extends ViewDataBinding {

  @NonNull public final MySpinKitView loadingView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @Bindable public NoteItemViewModel mViewModel;

  /**
   * Subclasses receive the three views already resolved from the layout and must implement
   * setViewModel.
   */
  public NoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySpinKitView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable NoteItemViewModel viewModel);
}
