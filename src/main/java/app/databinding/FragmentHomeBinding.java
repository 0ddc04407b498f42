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
public abstract class FragmentHomeBinding extends ViewDataBinding {
    // variables
    @Bindable
    public HomeViewModel homeViewModel;
    @Bindable
    public MainViewModel mainViewModel;

    //methods
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

    //Properties
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton searchButton;
    /**
     * Nullable because this view may be missing from some layout variants.
     */
    @Nullable
    public final ImageView bannerImage;
    /**
     * The section fields are nested bindings for included layouts, not plain views.
     */
    @NonNull
    public final LayoutHomeCourseBinding newBooksSection;
    @NonNull
    public final RecyclerViewBinding popularBooksSection;
    @NonNull
    public final View divider;
    @NonNull
    public final HomeBinding recommendSection;
    @NonNull
    public final HomePagerBinding megaPickSection;
    @NonNull
    public final MySpinKitView loadingView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The appbarLayout, imageView, scrollView and toolbar arguments are accepted but not kept in
     * any field.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppBarLayout appbarLayout, ImageButton backButton, ImageButton searchButton,
                               ImageView imageView, ImageView bannerImage, LayoutHomeCourseBinding newBooksSection,
                               RecyclerViewBinding popularBooksSection, View divider, HomeBinding recommendSection,
                               HomePagerBinding megaPickSection, MySpinKitView loadingView,
                               OrientationAwareScrollView scrollView, RelativeLayout rootLayout,
                               SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.bannerImage = bannerImage;
        this.newBooksSection = newBooksSection;
        this.popularBooksSection = popularBooksSection;
        this.divider = divider;
        this.recommendSection = recommendSection;
        this.megaPickSection = megaPickSection;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }
}
