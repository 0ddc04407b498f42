/*
 * Declares the data-binding contract for a banner item view. It holds one ImageView, plus a
 * nullable click listener and a nullable Banner as bindable state. The setters are abstract, so a
 * concrete subclass stores the values and schedules the rebind. Callers get an instance through
 * inflate and then set the banner and listener; the getters return whatever was last stored, or
 * null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.Banner;

import app.banners.OnItemClickListener;

public abstract class BannerBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    @Bindable
    protected OnItemClickListener mViewModel;
    @Bindable
    protected Banner mBanner;
    @NonNull
    public final ImageView bannerImage;

    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }

    public abstract void setViewModel(@Nullable OnItemClickListener ViewModel);

    public abstract void setBanner(@Nullable Banner Banner);

    @androidx.annotation.Nullable
    public OnItemClickListener getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public Banner getBanner() {
        return mBanner;
    }

    @androidx.annotation.NonNull
    public static BannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the item_mega_picks layout with the app-wide default binding component. When
        // attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_mega_picks, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
