/*
 * Binds a single device button whose only binding work is attaching a click callback on the first
 * full pass. setViewModel and setPos just store the value and set bit 0x1 or 0x2. executeBindings
 * acts on bit 0x4 alone, which only invalidateAll sets, so later setter calls attach nothing new.
 * onClick reads mViewModel and mPos at the moment the button is pressed, so it uses the values set
 * most recently.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import app.event.SingleEvent;

/**
 * Binds a device button whose click goes through ClickListener back to onClick(int, View)
 * with source id 1.
 */
public class DeviceButtonBinding extends DeviceBindingBase  implements ClickListener.ClickHandler {

    @Nullable
    public final android.view.View.OnClickListener mCallback24;

    public long dirtyFlags = -1;

    public DeviceButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root layout in 0 and the button in 1; no id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DeviceButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1]
                        );
        this.button.setTag(null);
        android.widget.LinearLayout oldlocal = (android.widget.LinearLayout) bindings[0];
        oldlocal.setTag(null);
        setRootTag(root);
        mCallback24 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings checks before attaching the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 sets the view model and id 5 sets the position; any other id returns false.
        if (30 == variableId) {
            setViewModel((net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel) variable);
        }
        else if (5 == variableId) {
            setPos((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable java.lang.Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only full invalidation attaches the listener; the setter bits are cleared without
        // touching the view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback24);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel viewModel = mViewModel;
        java.lang.Integer pos = mPos;
        // When no view model has been set, the click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // A null position counts as 0; position 6 sends a stop-download event and any other
            // position sends an unable-dialog event.
            if(androidx.databinding.ViewDataBinding.safeUnbox(pos) != 6)
                viewModel.getUnableDialog().setValue(new SingleEvent<>(Boolean.TRUE));
            else
                viewModel.getDownloadStop().setValue(new SingleEvent<>(Boolean.TRUE));
        }
    }
}
