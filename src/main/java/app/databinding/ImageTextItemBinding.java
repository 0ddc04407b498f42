/*
 * Declares an icon-and-title item binding with three bindable inputs: an ItemModel, a badge count
 * and a selected flag. Subclasses implement their setters, and the getters return whatever was
 * last stored. The icon ImageView and title TextView passed to the constructor are kept in public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ItemModel;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @Bindable
  protected ItemModel mItem;

  @Bindable
  protected Integer mBadgeCount;

  @Bindable
  protected Boolean mSelected;

  public static final int DEFAULT_ID = 0;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    // The views are assigned right after the super call, before any subclass constructor code
    // runs, so subclasses can use them at once.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable ItemModel item);

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  public abstract void setSelected(@Nullable Boolean selected);

  @androidx.annotation.Nullable
  public ItemModel getItem() {
    // Returns null until a subclass setter has stored an item; the badge and selected getters
    // behave the same.
    return mItem;
  }

  @androidx.annotation.Nullable
  public Integer getBadgeCount() {
    return mBadgeCount;
  }

  @androidx.annotation.Nullable
  public Boolean getSelected() {
    return mSelected;
  }
}
