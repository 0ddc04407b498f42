/*
 * Base binding for a screen made of an app bar with a toolbar and a title, a WebView and a loading
 * indicator. It exposes one bindable title string, and a concrete subclass implements that title's
 * setter.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;

// FragmentWebBinding
public abstract class FragmentWebBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mTitle;

    //methods
    public abstract void setTitle(@Nullable String title);

    /**
     * Returns the stored title as it is. Nothing here assigns mTitle, so it stays null until
     * something sets it.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    //Properties
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MySpinKitView loadingBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final WebView webView;

    public FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBarLayout, MySpinKitView loadingBar, Toolbar toolbar,
                              TextView titleView, WebView webView) {
        // The views are stored exactly as given, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.webView = webView;
    }
}
