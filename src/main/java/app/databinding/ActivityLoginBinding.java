/*
 * Abstract base for the login screen binding. It keeps the views that the view model drives, or
 * that take clicks, as public final fields, and it holds the LoginViewModel in mViewModel.
 * ActivityLoginBindingImpl fills these fields through the constructor and implements setViewModel.
 * It reads mViewModel again on each binding pass and on each click.
 */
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

    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final EditText usernameInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView findIdLabel;

    /**
     * Taps on this icon post the view model's Kakao login event through click id 9.
     */
    @NonNull
    public final ImageView clearUsernameIcon;

    /**
     * Taps on this icon go to the view model's showSessionExpired through click id 8.
     */
    @NonNull
    public final ImageView sessionExpiredIcon;

    @NonNull
    public final View naverLoginButton;

    /**
     * Made VISIBLE while the view model's loading value is true, and INVISIBLE otherwise.
     */
    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final TextView loginLabel;

    @NonNull
    public final TextView findPasswordLabel;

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
    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout layoutRoot, EditText usernameInput, EditText passwordInput, TextView titleView, TextView findIdLabel, ImageView clearUsernameIcon, ImageView sessionExpiredIcon, View naverLoginButton, FrameLayout idInputLayout, FrameLayout passwordInputLayout, LinearLayout findContainer, CardView loginButtonCard, LinearLayout titleContainer, MySpinKitView loadingView, TextView loginLabel, TextView findPasswordLabel) {
        // Only the first three arguments reach ViewDataBinding. localFieldCount is the number of
        // observed LiveData slots the subclass registers, which is five for the login screen.
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.titleView = titleView;
        this.findIdLabel = findIdLabel;
        this.clearUsernameIcon = clearUsernameIcon;
        this.sessionExpiredIcon = sessionExpiredIcon;
        // It is typed as View here, but the implementation casts it to ImageButton when it
        // attaches the throttled click handler, so the view in that slot has to be an ImageButton.
        this.naverLoginButton = naverLoginButton;
        this.loadingView = loadingView;
        this.loginLabel = loginLabel;
        this.findPasswordLabel = findPasswordLabel;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored. The value is null before the first call, or after
     * setViewModel(null).
     */
    @androidx.annotation.Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
