/*
 * Abstract binding for a pass list screen. It holds a bindable PassContainerViewModel and exposes
 * the root container, a loading spinner, the RecyclerView and its SwipeRefreshLayout as public
 * final fields. Subclasses implement setViewModel, and getViewModel returns the stored model,
 * which is null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerViewModel;

public abstract class PassContainerBinding extends ViewDataBinding {
    @Bindable
    protected PassContainerViewModel mViewModel;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Views are passed in the order a subclass reads them from its bindings array.
     */
    public PassContainerBinding(Object root, View rootView1, int localFieldCount
            , AppBarLayout appBar
            , FrameLayout appBarLayout
            , RelativeLayout container
            , MySpinKitView loadingView
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , TextView emptyText
            , Toolbar toolbar
            , TextView toolbarTitle
    ) {
        super(root, rootView1, localFieldCount);
        this.container = container;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations must store the model in mViewModel, or getViewModel will keep returning
     * null.
     */
    public abstract void setViewModel(@Nullable PassContainerViewModel viewModel);

    @androidx.annotation.Nullable
    public PassContainerViewModel getViewModel() {
        return mViewModel;
    }
}
