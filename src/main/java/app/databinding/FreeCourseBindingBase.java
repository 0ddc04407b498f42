/*
 * Holds the view references and the nullable view model for the free-course screen binding.
 * setViewModel is left abstract so the subclass can mark its dirty bit and request a rebind. The
 * constructor passes the root and local field count to ViewDataBinding and keeps five of the
 * mapped views in final fields.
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
import net.sysalin.smartlearning.ui.main.free.FreeCourseViewModel;

public abstract class FreeCourseBindingBase extends ViewDataBinding {
    @Bindable
    protected FreeCourseViewModel mViewModel;

    public FreeCourseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout layoutFragment
        , MainBase networkError
        , View layoutSnackBar
        , MySpinKitView loadingView
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFragment = layoutFragment;
        this.networkError = networkError;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefresh;
    }

    @NonNull
    public final FrameLayout layoutFragment;
    /**
     * This is the binding of an included layout, not a plain view; the subclass forwards
     * invalidation, the lifecycle owner and binding passes to it.
     */
    @NonNull
    public final MainBase networkError;
    @NonNull
    public final MySpinKitView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Implementations store the value in mViewModel, which getViewModel reads; the getter returns
     * null until this has been called.
     */
    public abstract void setViewModel(@Nullable FreeCourseViewModel ViewModel);

    @Nullable
    public FreeCourseViewModel getViewModel() {
        return mViewModel;
    }
}
