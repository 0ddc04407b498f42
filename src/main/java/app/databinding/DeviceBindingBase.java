/*
 * Abstract base for a layout with one button, carrying two @Bindable values, a MyDeviceViewModel
 * and an Integer position, whose setters a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel;

public abstract class DeviceBindingBase extends ViewDataBinding {

    @Bindable
    protected MyDeviceViewModel mViewModel;

    /**
     * Boxed, so the position stays null until setPos is called.
     */
    @Bindable
    protected Integer mPos;

    @NonNull
    public final AppCompatButton button;

    public DeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setPos(@Nullable Integer pos);

    public abstract void setViewModel(@Nullable MyDeviceViewModel viewModel);

}
