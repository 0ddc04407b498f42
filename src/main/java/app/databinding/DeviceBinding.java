/*
 * Binds the device layout: it shows the stored device model in a text view and turns button clicks
 * into either a device registration or a download-stop event on the view model. Setters record
 * which input changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views that depend on them. The action
 * value never reaches a view; onClick reads it, along with the view model, at the moment of the
 * click.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickListener;
import app.event.SingleEvent;
import app.preferences.AppPreferences;
import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel;

public class DeviceBinding extends DeviceBase implements ClickListener.ClickHandler {

    /**
     * Bit 0x1 marks the view model, 0x2 the action and 0x4 a full rebind; starting at -1 sets
     * every bit until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView1;
    @Nullable
    public final View.OnClickListener mCallback1;

    public DeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (LinearLayout) bindings[0]);
        this.primaryButton.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((MyDeviceViewModel) variable);
        }
        else if (5 == variableId) {
            setAction((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setAction(@Nullable Integer Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyDeviceViewModel viewModel = this.mViewModel;
        String deviceModel = null;

        // The text is filled from app preferences, not from the view model; a null view model
        // leaves deviceModel null, so the text is cleared. Example: setViewModel after the first
        // bind leaves flags at 0x1, and 0x1 & 0x5 is nonzero, so only the text is refreshed.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            deviceModel = AppPreferences.INSTANCE.getDeviceModel();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, deviceModel);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        MyDeviceViewModel viewModel = this.mViewModel;
        Integer action = this.mAction;
        // Nothing happens until a view model is set; a null action unboxes to 0 and so registers
        // the device.
        if (viewModel != null) {
            // action 6 stops the download instead of registering the device
            if (androidx.databinding.ViewDataBinding.safeUnbox(action) != 6) {
                viewModel.registerMyDevice();
            }
            else {
                viewModel.getDownloadStop().setValue(new SingleEvent<>(Boolean.TRUE));
            }
        }
    }
}
