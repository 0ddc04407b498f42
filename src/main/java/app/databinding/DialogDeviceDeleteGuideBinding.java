package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.SocialProvider;

/**
 * Base for the delete-guide dialog, with its form visibility driven by a SocialProvider status.
 */
public abstract class DialogDeviceDeleteGuideBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  @Bindable
  public SocialProvider status;

  @NonNull
  public final EditText editText;
  @NonNull
  public final TextView cancelView;
  @NonNull
  public final TextView deleteView;
  @NonNull
  public final TextView titleView;

  public abstract void setStatus(@Nullable SocialProvider status);

  /**
   * layoutButton, layoutContent and divider are accepted but not stored. Subclasses can reach them
   * only through their own bindings array.
   */
  public DialogDeviceDeleteGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, LinearLayout layoutButton, LinearLayout layoutContent, View divider, TextView cancel, TextView delete, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.cancelView = cancel;
    this.deleteView = delete;
    this.titleView = title;
  }
}
