/*
 * Declares the typed view references and the two view-model variables for the home tab, and leaves
 * the variable setters and all rebinding to concrete subclasses. The constructor stores whatever
 * views and nested bindings the subclass passes in after mapping the inflated layout. The getters
 * read the protected fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.custom.OrientationAwareScrollView;
import net.sysalin.smartlearning.ui.main.MainViewModel;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

// FragmentHomeBinding

/**
 * Base binding for the home tab (fragment_main_home, default and landscape): its two toolbar
 * buttons, the title image or domain logo, the four included sections and the mega-pick container.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns the two view models, so they stay null until a subclass or
     * same-package code sets them. The getters return them as they stand.
     */
    @Bindable
    protected HomeViewModel mHomeViewModel;
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * The concrete bindings implement these setters, because this base class holds no dirty flags
     * of its own to mark.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

    @Nullable
    public HomeViewModel getHomeViewModel() {
        return mHomeViewModel;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;
    /**
     * These two images are nullable, so callers must null-check them before use on either
     * orientation.
     */
    @Nullable
    public final ImageView imageTitle;
    @Nullable
    public final ImageView domainIcon;
    /**
     * The course, event, book and pass sections are nested bindings for included layouts, so their
     * own views and variables are reached through these fields. The mega-pick section is
     * different: it is held only as a plain View.
     */
    @NonNull
    public final LayoutHomeCourseBinding layoutHomeCourse;
    @NonNull
    public final RecyclerViewBinding layoutHomeEvent;
    @NonNull
    public final View layoutHomeMegaPick;
    @NonNull
    public final HomeBinding layoutHomeBook;
    @NonNull
    public final HomePagerBinding layoutHomePass;
    @NonNull
    public final MySpinKitView loadingView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * appbarLayout, scrollView and toolbar are accepted but not stored. The default layout has no
     * title image and the landscape one no domain logo, so one of the two is null.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppBarLayout appbarLayout, ImageButton firstButton, ImageButton secondButton,
                               ImageView imageTitle, ImageView domainIcon, LayoutHomeCourseBinding layoutHomeCourse,
                               RecyclerViewBinding layoutHomeEvent, View layoutHomeMegaPick, HomeBinding layoutHomeBook,
                               HomePagerBinding layoutHomePass, MySpinKitView loadingView,
                               OrientationAwareScrollView scrollView, RelativeLayout rootLayout,
                               SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        // The local field count goes straight to ViewDataBinding, which uses it to size its table
        // of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each value is only assigned here; no tags are cleared and no listeners are attached.
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageTitle = imageTitle;
        this.domainIcon = domainIcon;
        this.layoutHomeCourse = layoutHomeCourse;
        this.layoutHomeEvent = layoutHomeEvent;
        this.layoutHomeMegaPick = layoutHomeMegaPick;
        this.layoutHomeBook = layoutHomeBook;
        this.layoutHomePass = layoutHomePass;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
    }
}
