/*
 * Abstract holder for the course-detail layout. It keeps public references to the refresh layout,
 * list, coordinator, spinner and toolbar, plus a @Bindable CourseDetailViewModel whose setter a
 * subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel;

public abstract class CourseDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds whatever a subclass's setViewModel stores; getViewModel returns it and can be null.
     */
    @Bindable
    protected CourseDetailViewModel mViewModel;

    public CourseDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flCourse, MySpinKitView loadingView, RecyclerView recyclerView
        , CoordinatorLayout coordinatorLayout, SwipeRefreshLayout refreshLayout, Toolbar toolbar
        , View vToolbar) {
        // _localFieldCount is handed straight to ViewDataBinding, which sizes its observation
        // slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * The model may be null, so an implementation must bind sensibly without one.
     */
    public abstract void setViewModel(@Nullable CourseDetailViewModel viewModel);

    @androidx.annotation.Nullable
    public CourseDetailViewModel getViewModel() {
        return mViewModel;
    }
}
