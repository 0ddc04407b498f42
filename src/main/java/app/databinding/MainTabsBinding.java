/*
 * Abstract binding for a tabbed screen that exposes its tab layout, toolbar and ViewPager2 to
 * callers.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Of the five views passed in, only the tab layout, toolbar and pager are kept as fields.
     */
    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout layoutSelectedTab, TabLayout tabLayout, TextView title, Toolbar toolbar,
        ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

}
