/*
 * Connects a LoginViewModel to the login screen. The id and password fields are two-way:
 * executeBindings writes the idInput and passwordInput LiveData into the EditTexts, and the two
 * InverseBindingListeners write typed text back. Five LiveData values, both inputs plus id
 * validity, password validity and loading, are registered in slots 0 to 4. A value change reaches
 * onFieldChange, which sets the matching dirty bit so executeBindings redoes only that group of
 * views. Nine ClickListener instances share onClick, where a source id picks the view-model call
 * or event. Text watchers and click listeners are attached only on a full rebind, which the
 * constructor starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import app.databinding2.ClickBindingAdapters;
import app.event.SingleEvent;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.login.LoginViewModel;

public class LoginFragmentBinding extends ActivityLoginBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // writes the edited id text back into viewModel.idInput
    public InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the username EditText's text changes once the watcher is attached. Setting
        // idInput fires slot 3, which marks bit 0x8 and binds the same text back;
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
        // edit does not loop.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(usernameInput);
            LoginViewModel viewModel = mViewModel;

            // With no view model or no idInput LiveData, the typed text is not stored anywhere.
            if (viewModel != null) {
                MutableLiveData<String> viewModelIdInput = viewModel.getIdInput();
                if (viewModelIdInput != null) {
                    viewModelIdInput.setValue(text);
                }
            }
        }
    };
    // writes the edited password text back into viewModel.passwordInput
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;

            // Same path as the id listener, using slot 1 and bit 0x2 for the password.
            if (viewModel != null) {
                MutableLiveData<String> viewModelPasswordInput = viewModel.getPasswordInput();
                if (viewModelPasswordInput != null) {
                    viewModelPasswordInput.setValue(text);
                }
            }
        }
    };
    // dirty bits: 0x1 idValid, 0x2 passwordInput, 0x4 passwordValid, 0x8 idInput,
    // 0x10 loading, 0x20 viewModel, 0x40 full rebind
    public long mDirtyFlags = -1L;
    /**
     * The two clear buttons are the only views this subclass keeps itself; the rest come from the
     * base class.
     */
    @NonNull
    public final ImageButton clearIdButton;
    @NonNull
    public final ImageButton clearPasswordButton;
    /**
     * Each click listener wraps this object with a fixed source id that onClick switches on: 1
     * clearIdButton, 2 clearPasswordButton, 3 loginLabel, 4 titleView, 5 findIdLabel, 6
     * findPasswordLabel, 7 naverLoginButton, 8 sessionExpiredIcon, 9 clearUsernameIcon.
     */
    @Nullable
    public final View.OnClickListener sessionExpiredClickListener;
    @Nullable
    public final View.OnClickListener loginClickListener;
    @Nullable
    public final View.OnClickListener clearIdButtonClickListener;
    @Nullable
    public final View.OnClickListener signupClickListener;
    @Nullable
    public final View.OnClickListener findIdClickListener;
    @Nullable
    public final View.OnClickListener helpLabelClickListener;
    @Nullable
    public final View.OnClickListener findPasswordClickListener;
    @Nullable
    public final View.OnClickListener clearPasswordButtonClickListener;
    @Nullable
    public final View.OnClickListener naverLoginClickListener;

    static {
        // Slots 13 to 17 are the layout containers that have ids but no expressions; the
        // constructor passes them to the base class as they are.
        sViewsWithIds.put(R.id.layout_title, 13);
        sViewsWithIds.put(R.id.layout_edit_id, 14);
        sViewsWithIds.put(R.id.layout_edit_password, 15);
        sViewsWithIds.put(R.id.layout_login_button, 16);
        sViewsWithIds.put(R.id.layout_find, 17);
    }

    public LoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, 0 to 17, cover every view the constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the five LiveData slots, 0 to 4, registered in executeBindings.
        super(bindingComponent, root, 5
            , (RelativeLayout) bindings[0]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (View) bindings[9]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[17]
            , (CardView) bindings[16]
            , (LinearLayout) bindings[13]
            , (MySpinKitView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
        );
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
        setRootTag(root);
        sessionExpiredClickListener = new ClickListener(this, 8);
        loginClickListener = new ClickListener(this, 3);
        clearIdButtonClickListener = new ClickListener(this, 1);
        signupClickListener = new ClickListener(this, 9);
        findIdClickListener = new ClickListener(this, 5);
        helpLabelClickListener = new ClickListener(this, 4);
        findPasswordClickListener = new ClickListener(this, 6);
        clearPasswordButtonClickListener = new ClickListener(this, 2);
        naverLoginClickListener = new ClickListener(this, 7);
        // Starts with only the full-rebind bit 0x40; since 0x40 is in every group mask, the first
        // pass reads all five LiveData, sets every view and attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each handler ORs in its
        // own dirty bit and returns true so the framework requests a rebind; unknown slots return
        // false.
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
    private boolean onChangeViewModelIdValid(LiveData<Boolean> viewModelIdValid, int fieldId) {
        // Only fieldId 0 counts; any other id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordInput(MutableLiveData<String> viewModelPasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordValid(LiveData<Boolean> viewModelPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdInput(MutableLiveData<String> viewModelIdInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every branch reads the view model once and does nothing while it is null; unknown source ids
     * fall through to default.
     */
    @Override
    public final void onClick(int source, View view) {
        LoginViewModel viewModel = mViewModel;

        switch(source) {
            // Setting an empty string on idInput fires slot 3, so the next rebind clears the
            // username field.
            case 1: {
                if (viewModel != null) {
                    viewModel.getIdInput().setValue("");
                }
                break;
            }
            // Same as case 1 for passwordInput, through slot 1 and bit 0x2.
            case 2: {
                if (viewModel != null) {
                    viewModel.getPasswordInput().setValue("");
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    // The login label starts login.
                    viewModel.onLoginClicked();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    // Id 4, on titleView, sends the same event as id 5.
                    viewModel.getFindIdEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.getFindIdEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    // The find-password label sends the find-password event.
                    viewModel.getFindPasswordEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            // The naverLoginButton logs in with the stored token.
            case 7: {
                if (viewModel != null) {
                    viewModel.loginWithStoredToken();
                }
                break;
            }
            // The sessionExpiredIcon asks the view model to show the session-expired state.
            case 8: {
                if (viewModel != null) {
                    viewModel.showSessionExpired();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    // clearUsernameIcon sends the signup event.
                    viewModel.getSignupEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 30, the view model, is accepted.
            if (30 == variableId) {
                setViewModel((LoginViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
         this.mViewModel = viewModel;
         synchronized(this) {
             // Bit 0x20 is part of every group mask, so a new view model makes executeBindings
             // re-read and re-register all five LiveData, dropping observation of the old ones.
             mDirtyFlags |= 0x20L;
         }
         notifyPropertyChanged(30);
         super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel viewModel = mViewModel;
        int clearIdVisibility;
        String viewModelPasswordInputGetValue;
        String viewModelIdInputGetValue;
        int loadingVisibility;
        int clearPasswordVisibility;

        // 0x7f covers all seven dirty bits; with none set, every value falls to the else branch
        // and none of the view-updating checks below passes.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The clear-password button stays GONE unless passwordValid is true.
            clearPasswordVisibility = View.GONE;

            // 0x61 is idValid 0x1, viewModel 0x20 and full rebind 0x40.
            long idValidFlags = dirtyFlags & 0x61L;
            if (idValidFlags != 0) {
                LiveData<Boolean> viewModelIdValid;
                if (viewModel != null) {
                    viewModelIdValid = viewModel.observeIdValid();
                } else {
                    viewModelIdValid = null;
                }
                // Registering slot 0 observes the current LiveData, or stops observing when it is
                // null, so later idValid changes come back through onFieldChange.
                updateLiveDataRegistration(0, viewModelIdValid);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // value hides the clear-id button.
                boolean idValid = ViewDataBinding.safeUnbox(viewModelIdValid != null ? viewModelIdValid.getValue() : null);
                if (idValidFlags != 0) {
                    dirtyFlags |= idValid ? 0x400L : 0x200L;
                }
                if (!idValid) {
                    clearIdVisibility = View.GONE;
                } else {
                    clearIdVisibility = View.VISIBLE;
                }
            } else {
                // This placeholder is never shown, because the setVisibility call for
                // clearIdButton checks the same 0x61 mask.
                clearIdVisibility = 0;
            }

            // 0x62 pairs the password input bit with the view-model and full-rebind bits.
            if ((dirtyFlags & 0x62L) != 0) {
                MutableLiveData<String> viewModelPasswordInput;
                if (viewModel != null) {
                    viewModelPasswordInput = viewModel.getPasswordInput();
                } else {
                    viewModelPasswordInput = null;
                }
                updateLiveDataRegistration(1, viewModelPasswordInput);
                if (viewModelPasswordInput != null) {
                    viewModelPasswordInputGetValue = viewModelPasswordInput.getValue();
                } else {
                    viewModelPasswordInputGetValue = null;
                }
            } else {
                viewModelPasswordInputGetValue = null;
            }

            // 0x64 is the passwordValid bit with the same two shared bits.
            long passwordValidFlags = dirtyFlags & 0x64L;
            if (passwordValidFlags != 0) {
                LiveData<Boolean> viewModelPasswordValid;
                if (viewModel != null) {
                    viewModelPasswordValid = viewModel.observePasswordValid();
                } else {
                    viewModelPasswordValid = null;
                }
                updateLiveDataRegistration(2, viewModelPasswordValid);
                boolean passwordValid = ViewDataBinding.safeUnbox(viewModelPasswordValid != null ? viewModelPasswordValid.getValue() : null);
                if (passwordValidFlags != 0) {
                    dirtyFlags |= passwordValid ? 0x1000L : 0x800L;
                }
                if (passwordValid) {
                    clearPasswordVisibility = View.VISIBLE;
                }
            } else {
                clearPasswordVisibility = 0;
            }

            // 0x68 is the idInput bit with the shared bits; the username text is written under
            // this same mask.
            if ((dirtyFlags & 0x68L) != 0) {
                MutableLiveData<String> viewModelIdInput;
                if (viewModel != null) {
                    viewModelIdInput = viewModel.getIdInput();
                } else {
                    viewModelIdInput = null;
                }
                updateLiveDataRegistration(3, viewModelIdInput);
                if (viewModelIdInput != null) {
                    viewModelIdInputGetValue = viewModelIdInput.getValue();
                } else {
                    viewModelIdInputGetValue = null;
                }
            } else {
                viewModelIdInputGetValue = null;
            }

            // 0x70 is the loading bit with the shared bits. Example: when loading turns true, slot
            // 4 sets 0x10; 0x10 & 0x70 is nonzero, but 0x10 misses 0x61, 0x62, 0x64 and 0x68, so
            // only loadingView changes, to VISIBLE.
            long loadingFlags = dirtyFlags & 0x70L;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // INVISIBLE rather than GONE keeps the loading view's space in the layout while it
                // is hidden.
                loadingVisibility = View.INVISIBLE;
                updateLiveDataRegistration(4, viewModelLoading);
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= isLoading ? 0x100L : 0x80L;
                }
                if (isLoading) {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = 0;
            }
        } else {
            viewModelPasswordInputGetValue = null;
            viewModelIdInputGetValue = null;
            clearPasswordVisibility = 0;
            clearIdVisibility = 0;
            loadingVisibility = 0;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, viewModelIdInputGetValue);
        }
        // Watchers and click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            this.titleView.setOnClickListener(helpLabelClickListener);
            this.findIdLabel.setOnClickListener(findIdClickListener);
            // Three views go through the throttled single-click adapter; the others get plain
            // click listeners.
            ClickBindingAdapters.bindThrottleSingleClick(this.clearUsernameIcon, signupClickListener, false);
            ClickBindingAdapters.bindThrottleSingleClick(this.sessionExpiredIcon, sessionExpiredClickListener, false);
            // The cast is needed because the constructor passes naverLoginButton to the base class
            // as a plain View.
            ClickBindingAdapters.bindThrottleSingleClick((ImageView) this.naverLoginButton, naverLoginClickListener, false);
            this.loginLabel.setOnClickListener(loginClickListener);
            this.clearIdButton.setOnClickListener(clearIdButtonClickListener);
            this.clearPasswordButton.setOnClickListener(clearPasswordButtonClickListener);
            this.findPasswordLabel.setOnClickListener(findPasswordClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordInputGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.clearIdButton.setVisibility(clearIdVisibility);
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
                // Replaces the flags with 0x40 alone, since a full rebind already covers every
                // group.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

}
