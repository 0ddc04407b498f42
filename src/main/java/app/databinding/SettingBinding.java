/*
 * Abstract binding for a settings screen. It exposes the rows named account, about, clear,
 * language, logout, notice, privacy and version, along with a toolbar, a loading view and a
 * current-version text. Subclasses implement setSettingViewModel to set the bindable
 * SettingViewModel, and getSettingViewModel returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.settings.SettingViewModel;

public abstract class SettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rowAccount;

    @NonNull
    public final RelativeLayout rowAbout;

    @NonNull
    public final RelativeLayout rowClear;

    @NonNull
    public final RelativeLayout rowLanguage;

    @NonNull
    public final RelativeLayout rowLogout;

    @NonNull
    public final RelativeLayout rowNotice;

    @NonNull
    public final RelativeLayout rowPrivacy;

    @NonNull
    public final RelativeLayout rowVersion;

    @Bindable
    protected SettingViewModel mViewModel;

    @NonNull
    public final MySpinKitView loadingView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCurrentVersion;

    /**
     * Arguments are matched by position, not by name. The argument named titleView is stored as
     * tvCurrentVersion, and appbarLayout, rlCont, scrollView, __tv, __tvNavUpBtn and __tvVersion
     * are accepted but not kept. Subclasses must pass their views in exactly this order.
     */
    public SettingBinding(Object obj, View bindingRoot,
                          int localFieldCount, AppBarLayout appbarLayout,
                          RelativeLayout layoutAccount, RelativeLayout layoutLanguage, RelativeLayout layoutNotice,
                          RelativeLayout layoutPrivacy, RelativeLayout layoutLogout,
                          RelativeLayout layoutAbout, RelativeLayout rowClear, RelativeLayout rowVersion,
                          RelativeLayout rlCont, MySpinKitView loadingView,
                          NestedScrollView scrollView,
                          TextView __tv,
                          Toolbar toolbar,
                          TextView titleView,
                          TextView __tvNavUpBtn, TextView __tvVersion) {
        super(obj, bindingRoot, localFieldCount);
        this.rowAccount = layoutAccount;
        this.rowLanguage = layoutLanguage;
        this.rowNotice = layoutNotice;
        this.rowPrivacy = layoutPrivacy;
        this.rowLogout = layoutLogout;
        this.rowAbout = layoutAbout;
        this.rowClear = rowClear;
        this.rowVersion = rowVersion;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.tvCurrentVersion = titleView;
    }

    public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

    @Nullable
    public SettingViewModel getSettingViewModel() {
        return mViewModel;
    }
}
