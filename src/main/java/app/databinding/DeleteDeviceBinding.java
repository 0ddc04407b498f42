/*
 * Abstract binding base for a layout with a single delete button; it exposes that button and
 * declares the device view model setter that subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel;

public abstract class DeleteDeviceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton deleteButton;

    /**
     * Stores the button that the subclass has already resolved from the layout.
     */
    public DeleteDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
    }

    public abstract void setViewModel(@Nullable MyDeviceViewModel viewModel);
}
