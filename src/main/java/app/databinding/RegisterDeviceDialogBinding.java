/*
 * Abstract binding for the register-device dialog. It exposes the cancel, register and
 * current-device text views and inflates dialog_register_device through the default binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RegisterDeviceDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView tvCurrentDevice;

    @NonNull
    public final TextView registerButton;

    /**
     * The two LinearLayouts and the divider are accepted but not stored; the currentDeviceText
     * argument becomes the tvCurrentDevice field.
     */
    public RegisterDeviceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutButton, LinearLayout layoutContent, View lineDivider,
        TextView cancelButton,
        TextView currentDeviceText, TextView registerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.tvCurrentDevice = currentDeviceText;
        this.registerButton = registerButton;
    }

    @androidx.annotation.NonNull
    public static RegisterDeviceDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the generated binding for that layout, attached to root only when attachToRoot
        // is true.
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.dialog_register_device, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
