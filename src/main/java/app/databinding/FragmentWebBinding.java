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
    public String url;

    //methods
    public abstract void setUrl(@Nullable String url);

    //Properties
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MySpinKitView loadingView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    /**
     * Every view argument is kept in a field; none of them is optional.
     */
    public FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar, MySpinKitView loadingView, Toolbar toolbar,
                              TextView titleText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
    }
}
