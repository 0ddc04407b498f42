/*
 * Abstract base that holds the app bar, toolbar, title text view and web view of a web screen,
 * together with a bindable title string. ActivityLocalWebBinding passes the views from its binding
 * slots to the constructor and implements setTitle, and getTitle returns the stored value.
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

public abstract class ToolbarWebBindingBase extends ViewDataBinding {

  /**
   * Stays null until setTitle is called; ActivityLocalWebBinding keeps the app bar visible in that
   * case.
   */
  @Bindable
  protected String mTitle;

  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final WebView webView;

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The title parameter is stored as titleView, because the name title is the bound String.
   */
  public ToolbarWebBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Toolbar toolbar, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.titleView = title;
    this.webView = webView;
  }
}
