/*
 * Base binding with no variables; the constructor stores an icon ImageView and two LinearLayouts,
 * content and footer, from its arguments in the same order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearLayoutsBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  static {
    NONE = 0;
  }

  public ImageLinearLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout contentLayout, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
