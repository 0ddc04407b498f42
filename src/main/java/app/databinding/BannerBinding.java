package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.Banner;

import app.banners.OnItemClickListener;

/**
 * Base binding for one banner item. The click handler and the Banner are separate bindable
 * variables.
 */
public abstract class BannerBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    /**
     * DEFAULT_ID has the value 0. It is not referenced in this class.
     */
    @Bindable
    public OnItemClickListener mViewModel;
    @Bindable
    public Banner mBanner;
    @NonNull
    public final ImageView bannerImage;

    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }

    /**
     * The handler is declared under the name mViewModel, but its type is OnItemClickListener.
     */
    public abstract void setViewModel(@Nullable OnItemClickListener ViewModel);

    public abstract void setBanner(@Nullable Banner Banner);
}
