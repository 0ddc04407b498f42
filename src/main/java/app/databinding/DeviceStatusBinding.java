/*
 * Holds the views of a device status screen and the bindable values that drive them. The
 * constructor keeps three nested bindings, one for each device layout (invalid, matched,
 * registrable), plus a loading indicator, a toolbar and two text views. The other views passed in
 * are dropped. The bindable fields are protected and are filled by subclasses, which implement the
 * five setters. The base class reads back only the view model.
 */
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

public abstract class DeviceStatusBinding extends ViewDataBinding {
    @NonNull
    public final DeviceBindingBase layoutDeviceInvalid;
    @NonNull
    public final DeleteDeviceBinding layoutDeviceMatched;
    @NonNull
    public final DeviceBase layoutDeviceRegistrable;
    @NonNull
    public final MySpinKitView loadingView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView deviceNameText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected MyDeviceViewModel mViewModel;
    @Bindable
    protected String mDeviceName;
    @Bindable
    protected DeviceStatus mDeviceType;
    /**
     * Boxed, so it can be null when no device flag has been set.
     */
    @Bindable
    protected Integer mState;
    @Bindable
    protected String mSubtitle;

    /**
     * appBar, statusScroll and textEmpty are accepted but not stored, so they are reachable only
     * through the root view. title becomes deviceNameText and titleDeleteDevice becomes
     * subtitleText.
     */
    public DeviceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBar, DeviceBindingBase layoutDeviceInvalid,
        DeleteDeviceBinding layoutDeviceMatched, DeviceBase layoutDeviceRegistrable, MySpinKitView loadingView,
        NestedScrollView statusScroll, TextView textEmpty, Toolbar toolbar, TextView title,
        TextView titleDeleteDevice) {
        // _localFieldCount is handed to the base class, which sizes its tracking of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDeviceInvalid = layoutDeviceInvalid;
        this.layoutDeviceMatched = layoutDeviceMatched;
        this.layoutDeviceRegistrable = layoutDeviceRegistrable;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.deviceNameText = title;
        this.subtitleText = titleDeleteDevice;
    }

    /**
     * The setter names do not match the field names (status, device flag and register info,
     * against mDeviceType, mState and mSubtitle), so the implementing subclass decides which field
     * each setter fills.
     */
    public abstract void setViewModel(@Nullable MyDeviceViewModel viewModel);
    public abstract void setDeviceName(@Nullable String deviceName);
    public abstract void setStatus(@Nullable DeviceStatus status);
    public abstract void setDeviceFlag(@Nullable Integer deviceFlag);
    public abstract void setRegisterInfo(@Nullable String registerInfo);

    @Nullable
    public MyDeviceViewModel getViewModel() {
        // Returns whatever a subclass last stored in mViewModel, and null until then.
        return mViewModel;
    }
}
