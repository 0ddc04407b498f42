/*
 * Declares the delete dialog's password field, cancel and confirm buttons, title view and bindable
 * provider. The concrete subclass implements setProvider and passes the views to the constructor.
 * inflate returns the binding that the data binding framework builds for the
 * dialog_device_delete_guide layout with the default component.
 */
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
 * Base for the delete-guide dialog, with its form visibility driven by the SocialProvider.
 */
public abstract class DialogDeviceDeleteGuideBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Read by getProvider and by the subclass's executeBindings, where null counts as a provider
   * other than NORMAL.
   */
  @Bindable
  protected SocialProvider mProvider;

  @NonNull
  public final EditText etPassword;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final TextView confirmButton;
  @NonNull
  public final TextView titleView;

  public abstract void setProvider(@Nullable SocialProvider provider);

  @Nullable
  public SocialProvider getProvider() {
    return mProvider;
  }

  /**
   * The button row, content layout and divider arguments are accepted but not kept; delete is
   * stored as confirmButton and title as titleView.
   */
  public DialogDeviceDeleteGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, LinearLayout layoutButton, LinearLayout layoutContent, View divider, TextView cancel, TextView delete, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = editText;
    this.cancelButton = cancel;
    this.confirmButton = delete;
    this.titleView = title;
  }

  @androidx.annotation.NonNull
  public static DialogDeviceDeleteGuideBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
          @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.dialog_device_delete_guide, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
