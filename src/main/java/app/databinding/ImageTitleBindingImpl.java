/*
 * Binds an event item. The image URL is loaded into a rounded-corner ImageView, and a tap on the
 * root container forwards the view, the title and the title_event string to an
 * OnItemClickListener. Setters record one dirty bit each and schedule a rebind. executeBindings
 * reloads the image only when the URL changed or a full rebind is pending, and attaches the click
 * listener only on a full rebind. The title and handler are read at tap time, so changing them
 * needs no view work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banners.OnItemClickListener;
import app.callback.ClickListener;
import app.databinding2.ImageBindingAdapters;
import net.sysalin.smartlearning.android.R;

public class ImageTitleBindingImpl extends ImageTitleBinding implements ClickListener.ClickHandler {
    // bit 0: title, bit 1: clickHandler, bit 2: imageUrl, bit 3: full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout container;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ImageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // idMap is null because neither slot is looked up by id. Slot 0 is the container and slot
        // 1 the image, so the size is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.image.setTag(null);
        // The container is a field of this subclass only, taken from slot 0.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 3, which is inside both masks tested in executeBindings
            // (0xc and 0x8).
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 17, 1 and 13 route to setTitle, setClickHandler and setImageUrl, matching what each
        // setter notifies. Any other id returns false.
        if (17 == variableId) {
            setTitle((String) variable);
        } else if (1 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (13 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable OnItemClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter called mid-pass re-marks
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.mImageUrl;
        // Mask 0xc means the URL changed (bit 2) or a full rebind is pending (bit 3). A new title
        // (bit 0) or handler (bit 1) skips this.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapters.bindRoundCornerImage(this.image, imageUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Both values are read at tap time, so the latest setTitle and setClickHandler values
        // apply. With no handler set, the tap is ignored.
        java.lang.String title = this.mTitle;
        OnItemClickListener clickHandler = this.mClickHandler;
        if (clickHandler != null) {
            // The third argument is resolved from the container's resources on every tap.
            clickHandler.onItemClick(view, title, container.getResources().getString(R.string.title_event));
        }
    }
}
