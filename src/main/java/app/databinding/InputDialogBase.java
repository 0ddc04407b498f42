/*
 * Holds the bindable SocialProvider state for a dialog layout, along with its password field, two
 * action texts and message view. It also offers a static inflate that creates the binding for that
 * layout. The subclass's setState must write mState for getState to report it.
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

public abstract class InputDialogBase extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    @Bindable
    protected SocialProvider mState;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView changeView;

    @NonNull
    public final TextView messageView;

    public InputDialogBase(Object bindingComponent, View root, int localFieldCount, EditText etPassword, LinearLayout layoutButton, LinearLayout layoutContent, View lineDivider, TextView cancelView, TextView changeView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.etPassword = etPassword;
        this.cancelView = cancelView;
        this.changeView = changeView;
        this.messageView = messageView;
    }
    public abstract void setState(@Nullable SocialProvider state) ;

    @Nullable
    public SocialProvider getState() {
        return mState;
    }

    /**
     * Inflates R.layout.dialog_device_change_guide through the library with the default binding
     * component; the concrete binding returned is the one the library maps to that layout, and the
     * view is added to root when attachToRoot is true.
     */
    @androidx.annotation.NonNull
    public static InputDialogBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.dialog_device_change_guide, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
