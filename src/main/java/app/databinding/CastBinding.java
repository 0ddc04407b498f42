/*
 * Abstract binding for a list screen that holds a loading view, an empty-state layout, and a
 * RecyclerView inside a SwipeRefreshLayout. It also holds a bindable CastViewModel: subclasses
 * implement setViewModel to store it in mViewModel, and getViewModel returns it.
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
import net.sysalin.smartlearning.ui.main.cast.CastViewModel;

public abstract class CastBinding extends ViewDataBinding {

    @NonNull
    public final MainBase layoutEmpty;

    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected CastViewModel mViewModel;

    public CastBinding(Object _bindinging,
                       View _root,
                       int localFieldCount,
                       View __textEmpty,
                       MainBase layoutEmpty,
                       View __ivEmpty,
                       MySpinKitView loadingView,
                       RecyclerView recyclerView,
                       SwipeRefreshLayout refreshLayout) {
        // The __textEmpty and __ivEmpty arguments are accepted but not kept. Only the four public
        // views are stored, after the superclass is set up with localFieldCount observable slots.
        super(_bindinging, _root, localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable CastViewModel castViewModel);

    @Nullable
    public CastViewModel getViewModel() {
        return mViewModel;
    }
}
