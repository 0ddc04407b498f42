package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a dialog that shows a device name and a confirm button.
 */
abstract public class DeviceDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final TextView layoutContent;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView tvCurrentDevice;



    /**
     * Of the mapped views only the last three text views are kept. The layoutContent field is set
     * from the layoutContent1 argument, not from the LinearLayout of the same name, and
     * tvCurrentDevice from the confirmButton argument.
     */
    public DeviceDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout findContainer, LinearLayout layoutContent, View divider, TextView layoutContent1, TextView deviceName, TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContent = layoutContent1;
        this.deviceName = deviceName;
        this.tvCurrentDevice = confirmButton;
    }

    @androidx.annotation.NonNull
    public static DeviceDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.dialog_invalid_user_info, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
