package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.login.LoginViewModel;

/**
 * 로그인페이지 뷰 Binding클래스
 */

abstract public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * The views below are assigned once in the constructor from the mapped layout slots.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final EditText usernameInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final ImageView clearUsernameIcon;

    @NonNull
    public final ImageView clearPasswordIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final TextView findLabel;

    @NonNull
    public final TextView registerLabel;

    /**
     * The view model.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * Instantiates a new Activity Login binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout layoutRoot, EditText usernameInput, EditText passwordInput, TextView titleView, TextView loginButton, ImageView clearUsernameIcon, ImageView clearPasswordIcon, View divider, FrameLayout togglePasswordButton, FrameLayout backButton, LinearLayout findContainer, CardView loginButtonCard, LinearLayout titleContainer, MySpinKitView loadingView, TextView findLabel, TextView registerLabel) {
        // Only the views shown as fields are kept. The toggle, back, find, card and title
        // container arguments are accepted but not stored.
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.titleView = titleView;
        this.loginButton = loginButton;
        this.clearUsernameIcon = clearUsernameIcon;
        this.clearPasswordIcon = clearPasswordIcon;
        this.divider = divider;
        this.loadingView = loadingView;
        this.findLabel = findLabel;
        this.registerLabel = registerLabel;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @androidx.annotation.Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
