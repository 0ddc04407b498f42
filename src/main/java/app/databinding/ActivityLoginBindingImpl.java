/*
 * Connects the login layout to a LoginViewModel in both directions. The constructor maps the
 * inflated views into slots, creates one ClickListener per click id and ends with invalidateAll,
 * so the first binding pass attaches the text watchers and click handlers. Replacing the view
 * model, or a change in any of five LiveData values, sets bits in mDirtyFlags. executeBindings
 * takes and clears those bits and pushes only the affected values into the views. Typed text flows
 * back through the two InverseBindingListener fields, and clicks are routed by id through onClick
 * to whichever view model is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickListener;
import app.databinding2.ClickBindingAdapters;
import app.event.SingleEvent;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements ClickListener.ClickHandler {
    /**
     * Bit layout: 0x1 idValid, 0x2 passwordInput, 0x4 passwordValid, 0x8 idInput, 0x10 loading,
     * 0x20 view model replaced, 0x40 full rebind. The field starts at -1, meaning all bits are
     * set, until the constructor's invalidateAll narrows it to 0x40. Every read and write of it
     * happens under synchronized(this).
     */
    public long mDirtyFlags = -1;
    // Views
    @NonNull
    public final ImageButton clearIdButton;
    @NonNull
    public final ImageButton clearPasswordButton;
    /**
     * Each listener field wraps this binding with a fixed click id that onClick switches on. The
     * listeners are built once and read mViewModel only when tapped, so replacing the view model
     * needs no rewiring.
     */
    @Nullable
    public final View.OnClickListener sessionExpiredListener;
    @Nullable
    public final View.OnClickListener registerListener;
    @Nullable
    public final View.OnClickListener findIdListener;
    @Nullable
    public final View.OnClickListener findPasswordListener;
    @Nullable
    public final View.OnClickListener clearIdListener;
    @Nullable
    public final View.OnClickListener kakaoLoginListener;
    @Nullable
    public final View.OnClickListener naverLoginListener;
    @Nullable
    public final View.OnClickListener loginListener;
    @Nullable
    public final View.OnClickListener clearPasswordListener;

    /**
     * Views found by resource id instead of by binding tag. The three containers go into slots 13
     * to 15, and the other views use slots 0 to 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 13);
        sViewsWithIds.put(R.id.layout_login_button, 14);
        sViewsWithIds.put(R.id.layout_find, 15);
    }

    public ActivityLoginBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a 16-entry array, indexes 0 to 15, which covers the highest slot (15)
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 5 reserves the observer slots 0 to 4 that updateLiveDataRegistration and
        // onFieldChange use. Slot mapping: 1 usernameInput, 3 passwordInput, 5 loginLabel, 6
        // titleView, 7 findIdLabel, 8 findPasswordLabel, 9 naverLoginButton, 10
        // sessionExpiredIcon, 11 clearUsernameIcon, 12 loadingView. The two input FrameLayouts get
        // null.
        super(bindingComponent, root, 5, (RelativeLayout) bindings[0], (EditText) bindings[1], (EditText) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[10], (View) bindings[9], null, null, (LinearLayout) bindings[15], (CardView) bindings[14], (LinearLayout) bindings[13], (MySpinKitView) bindings[12], (TextView) bindings[5], (TextView) bindings[8]);
        // Clearing each tag removes the binding tag that mapBindings used to find that view.
        this.layoutRoot.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.titleView.setTag(null);
        this.findIdLabel.setTag(null);
        this.clearUsernameIcon.setTag(null);
        this.sessionExpiredIcon.setTag(null);
        this.naverLoginButton.setTag(null);
        this.loadingView.setTag(null);
        this.loginLabel.setTag(null);
        this.clearIdButton = (ImageButton) bindings[2];
        this.clearIdButton.setTag(null);
        this.clearPasswordButton = (ImageButton) bindings[4];
        this.clearPasswordButton.setTag(null);
        this.findPasswordLabel.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding(root) can
        // return it.
        setRootTag(root);
        // Click ids 1 to 9 must match the cases in onClick. The id, not the field name, decides
        // which view-model call a tap reaches.
        sessionExpiredListener = new ClickListener(this, 8);
        registerListener = new ClickListener(this, 4);
        findIdListener = new ClickListener(this, 5);
        findPasswordListener = new ClickListener(this, 6);
        clearIdListener = new ClickListener(this, 1);
        kakaoLoginListener = new ClickListener(this, 9);
        naverLoginListener = new ClickListener(this, 7);
        loginListener = new ClickListener(this, 3);
        clearPasswordListener = new ClickListener(this, 2);
        // This must run last, after the listeners exist, because the pass it triggers (bit 0x40)
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public final void onClick(int viewId, View view) {
        switch(viewId) {
            // Id 1 belongs to clearIdListener, which is attached to clearIdButton.
            case 1: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Writing "" notifies the idInput observer, which sets bit 0x8, and the next
                    // pass writes that text into usernameInput.
                    viewModel.getIdInput().setValue("");
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The password counterpart of case 1: the change sets bit 0x2 and the next
                    // pass updates passwordInput.
                    viewModel.getPasswordInput().setValue("");
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 3 belongs to loginListener, which is attached to loginLabel.
                    viewModel.onLoginClicked();
                }
                break;
            }
            case 4: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A new SingleEvent is posted on every tap, so each tap gives observers a
                    // fresh event object. LiveData.setValue needs the main thread, and click
                    // callbacks run there.
                    viewModel.getSignupEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 5: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getFindIdEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 6: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getFindPasswordEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 7: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 7 is the listener bound to naverLoginButton, so a tap on that view calls
                    // loginWithStoredToken.
                    viewModel.loginWithStoredToken();
                }
                break;
            }
            case 8: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showSessionExpired();
                }
                break;
            }
            case 9: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 9 is the listener bound to clearUsernameIcon, so a tap on that icon posts
                    // the Kakao login event.
                    viewModel.getKakaoLoginEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable final LoginViewModel ViewModel) {
        // The field is assigned before the flag is raised, so the pass that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every block mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
            // makes the next pass read and register all five LiveData values again.
            mDirtyFlags |= 0x20L;
        }
        // Id 30 is the same id that setVariable routes to this method.
        notifyPropertyChanged(30);
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made in a row are merged into one pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int idValidVisibility = 0;
        String password = null;
        String idInput1 = null;
        int loadingVisibility = 0;
        int clearPasswordVisibility = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives during the
            // pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same view model.
        LoginViewModel viewModel = mViewModel;

        // 0x7f covers bits 0x1 through 0x40. If none of them is set, no LiveData needs reading.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x40, 0x20 and 0x1 together. For example, an idValid change alone sets 0x1
            // and runs only this block and the clearIdButton visibility write.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.idValid
                    LiveData<Boolean> idValid = null;
                    if(viewModel != null) {
                        idValid = viewModel.observeIdValid();
                    }
                    // Registering slot 0 again moves the observer onto the current model's
                    // LiveData. With a null model it passes null, which drops the previous
                    // observer.
                    updateLiveDataRegistration(0, idValid);


                    // read viewModel.idValid.getValue()
                    boolean idValidGetValueBooleanTrue = ViewDataBinding.safeUnbox(idValid != null ? idValid.getValue() : null);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(idValidGetValueBooleanTrue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.idValid.getValue() ? View.VISIBLE : View.GONE
                    idValidVisibility = idValidGetValueBooleanTrue ? View.VISIBLE : View.GONE;
                }
            // Runs on a password text change (0x2), a new model (0x20) or a full rebind (0x40).
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.passwordInput
                    MutableLiveData<String> viewModelPasswordInput = null;
                    if(viewModel != null) {
                        viewModelPasswordInput = viewModel.getPasswordInput();
                    }
                    updateLiveDataRegistration(1, viewModelPasswordInput);


                    // read viewModel.passwordInput.getValue()
                    if (viewModelPasswordInput != null) {
                        password = viewModelPasswordInput.getValue();
                    }
            }
            // Runs on a passwordValid change (0x4), a new model or a full rebind. A null value
            // unboxes to false and hides clearPasswordButton.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.passwordValid
                    LiveData<Boolean> passwordValid = null;
                    if(viewModel != null) {
                        passwordValid = viewModel.observePasswordValid();
                    }
                    updateLiveDataRegistration(2, passwordValid);


                    // read viewModel.passwordValid.getValue()
                    boolean passwordValidValue = ViewDataBinding.safeUnbox(passwordValid != null ? passwordValid.getValue() : null);


                    if((dirtyFlags & 0x64L) != 0) {
                        if(passwordValidValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.passwordValid.getValue() ? View.VISIBLE : View.GONE
                    clearPasswordVisibility = passwordValidValue ? View.VISIBLE : View.GONE;
                }
            // Runs on an idInput change (0x8), a new model or a full rebind.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.idInput
                    MutableLiveData<String> idInput = null;
                    if(viewModel != null) {
                        idInput = viewModel.getIdInput();
                    }
                    updateLiveDataRegistration(3, idInput);


                    // read viewModel.idInput.getValue()
                    if (idInput != null) {
                        idInput1 = idInput.getValue();
                    }
            }
            // Runs on a loading change (0x10), a new model or a full rebind.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.loading
                    LiveData<Boolean> loading1 = null;
                    if(viewModel != null) {
                        loading1 = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, loading1);


                    // read viewModel.loading.getValue()
                    boolean loadingBooleanTrue = ViewDataBinding.safeUnbox(loading1 != null ? loading1.getValue() : null);


                    // When loading is false the spinner becomes INVISIBLE rather than GONE, so it
                    // keeps its layout space.
                    if((dirtyFlags & 0x70L) != 0) {
                        if(loadingBooleanTrue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
                    loadingVisibility = loadingBooleanTrue ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The adapter skips text whose contents are unchanged. This stops the round trip
            // (typing, then idInput, then setText) from resetting the cursor.
            TextViewBindingAdapter.setText(this.usernameInput, idInput1);
        }
        // Only invalidateAll sets 0x40, so watchers and click listeners are attached on the first
        // pass, or after a later invalidateAll, and not on each model change.
        if ((dirtyFlags & 0x40L) != 0) {
            // Only the after-change inverse listeners are supplied, and the null before-change and
            // on-change callbacks are skipped.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            this.titleView.setOnClickListener(registerListener);
            this.findIdLabel.setOnClickListener(findIdListener);
            // The click ids wired here do not follow the order of the views. For example loginLabel
            // gets id 3 and findPasswordLabel gets id 6. Check onClick before changing any of them.
            ClickBindingAdapters.bindThrottleSingleClick(this.clearUsernameIcon, kakaoLoginListener, false);
            ClickBindingAdapters.bindThrottleSingleClick(this.sessionExpiredIcon, sessionExpiredListener, false);
            ClickBindingAdapters.bindThrottleSingleClick((ImageButton) this.naverLoginButton, naverLoginListener, false);
            ClickBindingAdapters.bindThrottleSingleClick(this.loginLabel, loginListener, false);
            // The two clear buttons and the find and register labels use plain setOnClickListener,
            // without the throttled wrapper that the four views above use.
            clearIdButton.setOnClickListener(clearIdListener);
            clearPasswordButton.setOnClickListener(clearPasswordListener);
            this.findPasswordLabel.setOnClickListener(findPasswordListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Same rule as the username field: unchanged password text is not written back.
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The clear-id button's visibility follows idValid, and the clear-password button's
            // follows passwordValid.
            this.clearIdButton.setVisibility(idValidVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.clearPasswordButton.setVisibility(clearPasswordVisibility);
        }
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
                // Assigning replaces any other bits, which is enough because 0x40 is in every
                // block mask and in the wiring mask.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIdValid((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordInput((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordValid((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIdInput((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    private boolean onChangeViewModelIdValid(LiveData<Boolean> ViewModelIdValid, int fieldId) {
        // Only fieldId 0, a whole-value change, is handled. Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordValid(LiveData<Boolean> ViewModelPasswordValid, int fieldId) {
        // Bit 0x4 makes the next pass re-read passwordValid and update clearPasswordButton only.
        if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordInput(MutableLiveData<String> ViewModelPasswordInput, int fieldId) {
        // Bit 0x2 makes the next pass re-read passwordInput and update passwordInput's text only.
        if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdInput(MutableLiveData<String> ViewModelIdInput, int fieldId) {
        // Bit 0x8 makes the next pass re-read idInput and update usernameInput's text only.
        if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Bit 0x10 makes the next pass re-read loading and update loadingView's visibility only.
        if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Id 30 is the view model variable. Any other id returns false, telling the caller this
        // binding has no such variable.
        if (30 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Copies the typed text into idInput. The observer then sets 0x8, and the next pass calls
     * setText with the same text, which the adapter skips. If the model or its LiveData is null,
     * the text is not copied.
     */
    public InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textstring = TextViewBindingAdapter.getTextString(usernameInput);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> ViewModelIdInput = viewModel.getIdInput();
                boolean ViewModelIdInputJavaLangObjectNull = (ViewModelIdInput) != (null);
                if (ViewModelIdInputJavaLangObjectNull) {
                    ViewModelIdInput.setValue(textstring);
                }
            }
        }
    };
    /**
     * Copies the typed password into passwordInput. Its observer sets 0x2, and the pass that
     * follows writes the same text back, which is skipped. If the model or its LiveData is null,
     * the text is not copied.
     */
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textstring = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> ViewModelPasswordInput = viewModel.getPasswordInput();
                boolean viewModelPasswordInputJavaLangObjectNull = (ViewModelPasswordInput) != (null);
                if (viewModelPasswordInputJavaLangObjectNull) {
                    ViewModelPasswordInput.setValue(textstring);
                }
            }
        }
    };
}
