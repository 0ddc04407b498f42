/*
 * Abstract binding for a home event item that shows an image and carries a title and a click
 * handler for taps. It holds the ImageView, declares setters for the three inputs and getters that
 * return the stored fields. inflate builds it from the item_home_event layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banners.OnItemClickListener;

/**
 * The three bindable fields are written only through the setters so the subclass can mark
 * them dirty.
 */
public abstract class ImageTitleBinding extends ViewDataBinding {
    @Bindable
    protected OnItemClickListener mClickHandler;
    @Bindable
    protected String mImageUrl;
    @Bindable
    protected String mTitle;
    @NonNull
    public final ImageView image;


    /**
     * Only the ImageView is passed up, and the subclass keeps the root container in its own field.
     */
    public ImageTitleBinding(Object root, View rootView1, int localFieldCount, ImageView image
    ) {
        super(root, rootView1, localFieldCount);
        this.image = image;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setClickHandler(@Nullable OnItemClickListener clickHandler);

    public abstract void setImageUrl(@Nullable String imageUrl);

    public static final int defaultVariableId = 0x0;

    @androidx.annotation.Nullable
    public OnItemClickListener getClickHandler() {
        return mClickHandler;
    }

    @androidx.annotation.Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @androidx.annotation.Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * root supplies layout params and becomes the parent only when attachToRoot is true.
     */
    @androidx.annotation.NonNull
    public static ImageTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_home_event, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
