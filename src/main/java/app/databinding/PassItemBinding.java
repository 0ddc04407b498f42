/*
 * Declares the binding for one Pass row. Subclasses implement setPass, while this class holds the
 * bindable mPass and, as public final fields, the action button, divider, title, info layout and
 * the status, price and validity texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.Pass;

public abstract class PassItemBinding extends ViewDataBinding {
  @Bindable
  protected Pass mPass;

  public static final int DEFAULT_TAG = 0;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final View courseCardItemDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView validityText;

  public PassItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, View divider, TextView titleText, LinearLayout infoLayout,
      TextView statusText, TextView priceText, TextView validityText) {
    // Each view parameter is assigned to its field in order. The divider parameter is stored as
    // courseCardItemDivider.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.courseCardItemDivider = divider;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.statusText = statusText;
    this.priceText = priceText;
    this.validityText = validityText;
  }

  public abstract void setPass(@Nullable Pass pass);

  @androidx.annotation.Nullable
  public Pass getPass() {
    // Returns null until a subclass setter has stored a pass.
    return mPass;
  }
}
