/*
 * Abstract binding for an image list item. It holds the image view plus three bindable public
 * fields (the click handler, image URL and title), which the generated subclass fills through
 * setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banners.OnItemClickListener;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @Bindable
    public OnItemClickListener mHandler;
    @Bindable
    public String mImageUrl;
    @Bindable
    public String mTitle;

    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
