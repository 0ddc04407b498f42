/*
 * Declares the bindable state and the two views that the device layout's binding works with: a
 * view model, a nullable integer action, a primary button and a container. Subclasses supply the
 * setters, and a setter must write the field for the matching getter to return it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel;

public abstract class DeviceBase extends ViewDataBinding {

    /**
     * In DeviceBinding, read by executeBindings only to check that one is present, and again by
     * each click.
     */
    @Bindable
    protected MyDeviceViewModel mViewModel;

    /**
     * In DeviceBinding, no view shows this value; it is read only when the button is clicked.
     */
    @Bindable
    protected Integer mAction;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final LinearLayout container;

    public DeviceBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton primaryButton, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.container = container;
    }
    public abstract void setViewModel(@Nullable MyDeviceViewModel ViewModel) ;
    public abstract void setAction(@Nullable Integer Action) ;

    @androidx.annotation.Nullable
    public MyDeviceViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public Integer getAction() {
        return mAction;
    }
}
