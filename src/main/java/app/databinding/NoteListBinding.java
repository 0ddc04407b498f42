/*
 * Abstract binding base for the note list screen. It keeps the loading spinner, the list and the
 * pull-to-refresh layout, alongside a bindable note item view model that a concrete subclass sets.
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
import net.sysalin.smartlearning.ui.notify.note.NoteItemViewModel;

public abstract class NoteListBinding extends ViewDataBinding {

  @NonNull public final MySpinKitView loadingView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @Bindable protected NoteItemViewModel mViewModel;

  public NoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySpinKitView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable NoteItemViewModel viewModel);

  @androidx.annotation.Nullable
  public NoteItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_notify_note through the data binding runtime with the default component. The
   * generic result of inflateInternal is typed by the return type, so no cast is written.
   * attachToRoot controls whether the new view is added to root.
   */
  @androidx.annotation.NonNull
  public static NoteListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
          @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.fragment_notify_note, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
