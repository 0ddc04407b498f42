/*
 * Base binding for an image detail view that holds a bindable Notice, exposed by getImage, while
 * subclasses supply setImage.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.Notice;

public abstract class ImageDetailBinding extends ViewDataBinding {
  public static final int NONE;

  @Bindable
  protected Notice mImage;

  static {
    NONE = 0;
  }

  /**
   * The ImageView argument is not kept in a field.
   */
  public ImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImage(@Nullable Notice image);

  @androidx.annotation.Nullable
  public Notice getImage() {
    return mImage;
  }
}
