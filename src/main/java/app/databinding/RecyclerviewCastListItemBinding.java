/*
 * Declares the views and the cast variable of one cast-list row. The static inflate builds the row
 * from recyclerview_cast_list_item, and which layout variant Android picks follows the device's
 * configuration. The subclass made for that layout passes the found views to the protected
 * constructor and implements setItem to show the Cast's getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.course.Cast;
import net.sysalin.smartlearning.android.R;

/**
 * Base binding for one cast row (recyclerview_cast_list_item), shared by its default, landscape
 * and sw600dp layouts. The default layout has no subject view, so subjectText is null there.
 */
public abstract class RecyclerviewCastListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final ImageView profileImage;
  /**
   * Code that touches subjectText must check for null first, because a layout without the view
   * passes null here.
   */
  @Nullable
  public final TextView subjectText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView teacherText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView etcInfoText;
  @NonNull
  public final TextView subtitleText;

  /**
   * getItem returns this field unchanged, null until a cast is assigned.
   */
  @Bindable
  protected Cast mItem;

  protected RecyclerviewCastListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, ImageView profileImage, TextView subjectText,
      TextView statusText, TextView teacherText, TextView descriptionText, TextView etcInfoText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.profileImage = profileImage;
    this.subjectText = subjectText;
    this.statusText = statusText;
    this.teacherText = teacherText;
    this.descriptionText = descriptionText;
    this.etcInfoText = etcInfoText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable Cast item);

  @Nullable
  public Cast getItem() {
    return mItem;
  }

  @NonNull
  public static RecyclerviewCastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the base type whichever variant was inflated, so callers work only through these
    // shared fields.
    return ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_cast_list_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
