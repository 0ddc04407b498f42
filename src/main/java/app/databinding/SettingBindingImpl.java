/*
 * Binds a settings screen to a SettingViewModel. It observes four LiveData values (push flag,
 * language, loading event, loading) and two plain strings, and shows them in text views, an on/off
 * icon, on/off labels and a spinner. Ten ClickListener objects carry numeric ids back into
 * onClick. onClick turns each tap into a SingleEvent set on a view-model LiveData, or for id 4
 * flips a stored boolean preference. Changes set bits in mDirtyFlags; executeBindings snapshots
 * and clears them under the lock, re-reads only the affected values and writes only the affected
 * views.
 */
package app.databinding;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.settings.SettingViewModel;

import app.callback.ClickListener;
import app.event.SingleEvent;
import app.preferences.AppPreferences;

public class SettingBindingImpl extends SettingBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expressions still get slots 16 to 23 of the 24-entry
        // bindings array, so the base class can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.title, 18);
        sViewsWithIds.put(R.id.nested_scroll_view, 19);
        sViewsWithIds.put(R.id.tvLogout, 20);
        sViewsWithIds.put(R.id.layout_version, 21);
        sViewsWithIds.put(R.id.tvCurrentVersionTitle, 22);
        sViewsWithIds.put(R.id.tvCurrentVersion, 23);
    }

    /**
     * The six views below are kept in this class rather than the base. The constructor fills them
     * from slots 12, 13, 2, 4, 6 and 7.
     */
    @NonNull
    public final TextView tvOnState;
    @NonNull
    public final TextView tvOffState;
    @NonNull
    public final TextView tvWifiTitle;
    @NonNull
    public final TextView tvWifiSummary;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final ImageView ivWifiIcon;
    /**
     * Each listener routes a click to onClick with a fixed id. They are created once in the
     * constructor and attached only on a full-invalidation pass.
     */
    @Nullable
    public final View.OnClickListener mOnFeedbackClick;
    @Nullable
    public final View.OnClickListener mOnHelpClick;
    @Nullable
    public final View.OnClickListener mOnWifiOnlyClick;
    @Nullable
    public final View.OnClickListener mOnPrivacyClick;
    @Nullable
    public final View.OnClickListener mOnNotifyClick;
    @Nullable
    public final View.OnClickListener mOnShareClick;
    @Nullable
    public final View.OnClickListener mOnRateClick;
    @Nullable
    public final View.OnClickListener mOnAboutClick;
    @Nullable
    public final View.OnClickListener mOnLogoutClick;
    @Nullable
    public final View.OnClickListener mOnLicenseClick;

    public SettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of mapped views; the base constructor receives 4, the number of
        // observed LiveData slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[16]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[21]
            , (MySpinKitView) bindings[15]
            , (NestedScrollView) bindings[19]
            , (TextView) bindings[18]
            , (Toolbar) bindings[17]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            );
        this.rowAccount.setTag(null);
        this.rowLanguage.setTag(null);
        this.rowNotice.setTag(null);
        this.rowPrivacy.setTag(null);
        this.rowLogout.setTag(null);
        this.rowAbout.setTag(null);
        this.rowClear.setTag(null);
        this.rowVersion.setTag(null);
        this.loadingView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.tvOnState = (TextView) bindings[12];
        this.tvOnState.setTag(null);
        this.tvOffState = (TextView) bindings[13];
        this.tvOffState.setTag(null);
        this.tvWifiTitle = (TextView) bindings[2];
        this.tvWifiTitle.setTag(null);
        this.tvWifiSummary = (TextView) bindings[4];
        this.tvWifiSummary.setTag(null);
        this.tvCacheSize = (TextView) bindings[6];
        this.tvCacheSize.setTag(null);
        this.ivWifiIcon = (ImageView) bindings[7];
        this.ivWifiIcon.setTag(null);
        setRootTag(root);
        // The second argument is the callback id that onClick(int, View) switches on. The
        // listener names do not always match the case each id reaches.
        mOnFeedbackClick = new ClickListener(this, 3);
        mOnHelpClick = new ClickListener(this, 7);
        mOnWifiOnlyClick = new ClickListener(this, 4);
        mOnPrivacyClick = new ClickListener(this, 5);
        mOnNotifyClick = new ClickListener(this, 1);
        mOnShareClick = new ClickListener(this, 9);
        mOnRateClick = new ClickListener(this, 8);
        mOnAboutClick = new ClickListener(this, 2);
        mOnLogoutClick = new ClickListener(this, 10);
        mOnLicenseClick = new ClickListener(this, 6);
        // Runs after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks full invalidation. Every mask in executeBindings includes it, so the
                // next pass reads all values and also reattaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id changes nothing and returns false.
        if (30 == variableId) {
            setSettingViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingViewModel(@Nullable SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every value mask but not in the listener block. A new view model
            // therefore re-reads all six values but does not reattach the listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateLiveDataRegistration calls in executeBindings. A true
        // return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPushEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentLanguage((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingEvent((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPushEnabled(LiveData<Boolean> ViewModelPushEnabled, int fieldId) {
        // LiveData observers report a change with field id 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLanguage(LiveData<String> ViewModelCurrentLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingEvent(LiveData<Boolean> ViewModelLoadingEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during the pass start a new pass rather
        // than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel viewModel = mViewModel;
        Drawable wifiIcon = null;
        String viewModelPlatformTag = null;
        String viewModelRegisterDevice = null;
        String viewModelCurrentLanguage = null;
        int onStateVisibility = 0;
        int offStateVisibility = 0;
        int loadingVisibility = 0;

        // 0x3f is the union of the slot bits, the view-model bit and the invalidation bit.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means the push slot, the view model or full invalidation changed. A null view
            // model or null value unboxes to false, so the off icon is chosen.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelPushEnabled = null;
                if (viewModel != null) {
                    viewModelPushEnabled = viewModel.getPushEnabled();
                }
                updateLiveDataRegistration(0, viewModelPushEnabled);
                boolean pushEnabled = ViewDataBinding.safeUnbox(viewModelPushEnabled != null ? viewModelPushEnabled.getValue() : null);
                if (pushEnabled) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
                wifiIcon = pushEnabled
                        ? AppCompatResources.getDrawable(ivWifiIcon.getContext(), R.drawable.ic_on)
                        : AppCompatResources.getDrawable(ivWifiIcon.getContext(), R.drawable.ic_off);
            }
            // These two are plain getters, not LiveData. They refresh only when the view model is
            // replaced (0x10) or on full invalidation (0x20), never when an observed slot fires.
            // With a null view model both stay null, and the text views receive null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelRegisterDevice = viewModel.getRegisterDevice();
                viewModelPlatformTag = viewModel.getPlatformTag();
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> currentLanguage = null;
                if (viewModel != null) {
                    currentLanguage = viewModel.getCurrentLanguage();
                }
                // Moves the slot 1 observer to the current-language LiveData and drops any earlier
                // one; null leaves the slot unobserved.
                updateLiveDataRegistration(1, currentLanguage);
                if (currentLanguage != null) {
                    viewModelCurrentLanguage = currentLanguage.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelLoadingEvent = null;
                if (viewModel != null) {
                    viewModelLoadingEvent = viewModel.getLoadingEvent();
                }
                updateLiveDataRegistration(2, viewModelLoadingEvent);
                boolean loadingEvent = ViewDataBinding.safeUnbox(viewModelLoadingEvent != null ? viewModelLoadingEvent.getValue() : null);
                if (loadingEvent) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                // The two labels are exclusive. True shows tvOnState and sets tvOffState to GONE,
                // and false does the reverse, so exactly one of them takes space.
                onStateVisibility = loadingEvent ? View.VISIBLE : View.GONE;
                offStateVisibility = loadingEvent ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelLoading);
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // INVISIBLE rather than GONE keeps the spinner's space while it is hidden.
                loadingVisibility = loading ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Listener wiring by id: rowAccount gets 10 (clear event), rowLanguage 3 (logout event),
        // rowNotice 1 (notification event), rowPrivacy 8 (push event), rowLogout 2 (auto-login
        // event), rowAbout 5 (withdraw event), rowClear 6 (reset event), rowVersion 7 (toast
        // event), tvOnState 9 (dialog event) and ivWifiIcon 4 (preference toggle).
        if ((dirtyFlags & 0x20L) != 0) {
            this.rowAccount.setOnClickListener(mOnLogoutClick);
            this.rowLanguage.setOnClickListener(mOnFeedbackClick);
            this.rowNotice.setOnClickListener(mOnNotifyClick);
            this.rowPrivacy.setOnClickListener(mOnRateClick);
            this.rowLogout.setOnClickListener(mOnAboutClick);
            this.rowAbout.setOnClickListener(mOnPrivacyClick);
            this.rowClear.setOnClickListener(mOnLicenseClick);
            this.rowVersion.setOnClickListener(mOnHelpClick);
            this.tvOnState.setOnClickListener(mOnShareClick);
            this.ivWifiIcon.setOnClickListener(mOnWifiOnlyClick);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.tvOnState.setVisibility(onStateVisibility);
            this.tvOffState.setVisibility(offStateVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // tvWifiTitle shows the platform tag and tvCacheSize the registered-device string;
            // both are written only under the 0x30 mask.
            TextViewBindingAdapter.setText(this.tvWifiTitle, viewModelPlatformTag);
            TextViewBindingAdapter.setText(this.tvCacheSize, viewModelRegisterDevice);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvWifiSummary, viewModelCurrentLanguage);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Redraws the icon only when the push slot, the view model or full invalidation is
            // marked. Example: a click with id 4 sets the push value, slot 0 sets 0x1, and the
            // next pass swaps the icon.
            ImageViewBindingAdapter.setImageDrawable(this.ivWifiIcon, wifiIcon);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Each tap sets a new SingleEvent holding true. LiveData setValue must run on
                    // the main thread, which is where click callbacks arrive.
                    viewModel.getNotificationEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 2: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getAutoLoginEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 3: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getLogoutEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 4: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // toggle the stored Wi-Fi-only preference and mirror it in the view model
                    boolean wifiOnly = !ViewDataBinding.safeUnbox(viewModel.getPushEnabled().getValue());
                    SharedPreferences preferences = AppPreferences.preferences;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("is_wifi_only", wifiOnly);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background without reporting failure.
                    editor.apply();
                    // Setting the LiveData fires slot 0, which marks 0x1 and makes the next pass
                    // redraw the icon.
                    viewModel.getPushEnabled().setValue(wifiOnly);
                }
                break;
            }
            case 5: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getWithdrawEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 6: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getResetEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 7: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getToastEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 8: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getPushEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 9: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getDialogEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            case 10: {
                SettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getClearEvent().setValue(new SingleEvent<Boolean>(true));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x20 before the
     * first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
