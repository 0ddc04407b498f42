/*
 * Binds an image item. setVariable stores the title, handler or image URL and sets a dirty bit,
 * and executeBindings loads the URL into the image view with rounded corners. A click on the image
 * reaches onClick, which reads the handler and title current at that moment and forwards them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.banners.OnItemClickListener;
import app.callback.ClickListener;
import app.databinding2.ImageBindingAdapters;
import net.sysalin.smartlearning.android.R;

public class ImageItemBindingImpl extends ImageItemBinding implements ClickListener.ClickHandler {

    /**
     * Bits: 0x1 title, 0x2 handler, 0x4 image URL, 0x8 full invalidation.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener imageClickListener;

    public ImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Built once, with this binding as its handler and source id 1, before invalidateAll,
        // whose first bind attaches it to the image.
        imageClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // The title and handler only need storing, since no binding expression reads them; their
        // bits and rebind requests change no view.
        if (17 == variableId) {
            this.mTitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
        }
        else if (1 == variableId) {
            this.mHandler = (OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (13 == variableId) {
            this.mImageUrl = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // Reloads the image on a new URL (0x4) or a full invalidation (0x8); a title or handler
        // change alone does not reload it.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapters.bindRoundCornerImage(this.imageView, imageUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation, because the listener object itself never
            // changes.
            this.imageView.setOnClickListener(imageClickListener);
        }
    }

    @Override
    public final void onClick(int sourceViewParameterId, android.view.View view) {
        java.lang.String title = mTitle;
        OnItemClickListener handler = mHandler;

        if (handler != null) {
            // read handler.onItemClick
            handler.onItemClick(view, title, this.imageView.getResources().getString(R.string.title_event));
        }
    }
}
