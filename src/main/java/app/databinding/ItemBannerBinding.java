/*
 * Binds a banner row: a container LinearLayout with a rounded-corner image, tied to a Banner and
 * an OnItemClickListener. Each setter records which variable changed in dirtyFlags and requests a
 * rebind. executeBindings reloads the image when the banner changed or everything was invalidated,
 * and attaches the click listener only on a full invalidation. A click reads both variables at
 * that moment and forwards the banner link along with the mega-pick title string.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ImageBindingAdapters;
import app.banners.OnItemClickListener;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.Banner;

// ItemBannerBinding
public class ItemBannerBinding extends BannerBinding implements ClickListener.ClickHandler {
    @NonNull
    public final LinearLayout container;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public ItemBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, null));
    }

    private ItemBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
                              Object[] bindings) {
        super(bindingComponent, rootView, 0, (ImageView) bindings[1]);
        bannerImage.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(rootView);
        // The listener is created once and reused for every bind, with this binding passed in as
        // its click handler.
        clickListener = new ClickListener(this, 1);
        this.dirtyFlags = -1L;
        invalidateAll();
    }

    /**
     * Both variables are read when the click happens, not when the row was bound. If either one is
     * null, the click does nothing.
     */
    @Override
    public final void onClick(int _i, View _view) {
        OnItemClickListener localViewModel = mViewModel;
        Boolean viewModelNullCheck = false;
        viewModelNullCheck |= (localViewModel) != (null);
        Banner localbanner = mBanner;
        viewModelNullCheck &= (localbanner) != (null);
        if (viewModelNullCheck) {
            localViewModel.onItemClick(_view, localbanner.getLink(),
                    container.getResources().getString(R.string.title_mega_pick));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x4 stands for a full rebind, and it is the only flag that reattaches the click
            // listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((OnItemClickListener) variable);
        } else if (14 == variableId) {
            setBanner((Banner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnItemClickListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setBanner(@Nullable Banner banner) {
        this.mBanner = banner;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then marks a new pending rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bannerImageString = null;

        Banner localbanner = mBanner;

        // Mask 0x6 covers the banner flag and the full-rebind flag, so a view-model change alone
        // (0x1) skips the image. For example, after setBanner dirtyFlags is 0x2: 0x2 & 0x6 is
        // nonzero, so the image reloads, while 0x2 & 0x4 is 0, so the listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            if (localbanner != null) {
                bannerImageString = localbanner.getImage();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapters.bindRoundCornerImage(bannerImage, bannerImageString);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): banner
        flag 2 (0x4L): null
    flag mapping end*/
}
