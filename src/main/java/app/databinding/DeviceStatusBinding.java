package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.DeviceStatus;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel;

/**
 * Holds the device status screen's views and five bindable variables. A subclass implements the
 * setters and the binding pass.
 */
public abstract class DeviceStatusBinding extends ViewDataBinding {

    @NonNull
    public final DeviceBindingBase loginButtonBinding;
    @NonNull
    public final DeleteDeviceBinding headerBinding;
    @NonNull
    public final DeviceBase listBinding;
    @NonNull
    public final MySpinKitView spinner;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    @Bindable
    public MyDeviceViewModel mDevice;

    @Bindable
    public String mDeviceName;

    @Bindable
    public String mDeviceType;

    @Bindable
    public DeviceStatus mState;

    /**
     * Boxed, so it can be null when no count has been set.
     */
    @Bindable
    public Integer mCount;

    /**
     * appBar, statusScroll and textEmpty are accepted but not stored, so they are reachable only
     * through the root view. title becomes titleView and titleDeleteDevice becomes subtitleView.
     */
    public DeviceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBar, DeviceBindingBase loginButtonBinding,
        DeleteDeviceBinding headerBinding, DeviceBase listBinding, MySpinKitView spinner,
        NestedScrollView statusScroll, TextView textEmpty, Toolbar toolbar, TextView title,
        TextView titleDeleteDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButtonBinding = loginButtonBinding;
        this.headerBinding = headerBinding;
        this.listBinding = listBinding;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.titleView = title;
        this.subtitleView = titleDeleteDevice;
    }

    public abstract void setDevice(@Nullable MyDeviceViewModel device);

    public abstract void setDeviceName(@Nullable String deviceName);

    public abstract void setDeviceType(@Nullable String deviceType);

    public abstract void setState(@Nullable DeviceStatus state);

    public abstract void setCount(@Nullable Integer count);
}
