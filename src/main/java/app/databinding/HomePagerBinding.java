/*
 * Abstract binding for the home pager layout. It keeps the dots indicator and the ViewPager2, and
 * holds the bindable home view model that the generated subclass sets and binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public abstract class HomePagerBinding extends ViewDataBinding {
    @NonNull
    public final DotsIndicator indicator;

    @NonNull
    public final ViewPager2 passViewPager;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it, and it is null before the
     * first set.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    public HomePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DotsIndicator dotsIndicator, ViewPager2 passViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = dotsIndicator;
        this.passViewPager = passViewPager;
    }
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

}
