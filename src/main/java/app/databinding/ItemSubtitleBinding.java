/*
 * Binds a clickable subtitle row. It has an icon shown only when selected is true and a title
 * whose text is the format_subtitle_size string filled with badgeCount. The three setters store a
 * value, set a bit in dirtyFlags and request a rebind, and executeBindings later updates the views
 * whose bits are set. A tap on the row is passed to the current ItemModel along with the current
 * badge count.
 */
package app.databinding;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickListener;
import app.ui.listeners.ItemModel;
import net.sysalin.smartlearning.android.R;

public class ItemSubtitleBinding extends ImageTextItemBinding implements ClickListener.Listener {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Created with id 1 and attached to rootLayout on the first bind after invalidateAll.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Bit 0b1 marks selected, 0b10 item, 0b100 badgeCount and 0b1000 a full invalidation.
     */
    public long dirtyFlags;

    public ItemSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolve the bound views once and hand them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 0 means nothing observable is registered, so onFieldChange has
        // nothing to handle. Slots 0 to 2 hold the root layout, title and icon found by binding
        // tag.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        dirtyFlags = -1L;
        iconImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * viewId is not checked because this binding creates only one listener. Item and count are
     * read at tap time, so later setter calls take effect without a rebind. With no item the tap
     * is ignored, and a null count is passed on as null.
     */
    @Override
    public final void onClick(int viewId, View view) {
        final ItemModel item = this.mItem;
        final Integer badgeCount = this.mBadgeCount;

        boolean _local0 = item != null;
        if (_local0) {
            item.onItemClick(view, badgeCount);
        }
    }

    /**
     * Bit 0b10 is in no mask of executeBindings, because the item is not shown in any view and is
     * only read by onClick.
     */
    @Override
    public void setItem(@Nullable ItemModel item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0b10;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        this.mBadgeCount = badgeCount;
        synchronized (this) {
            dirtyFlags |= 0b100;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelBadgeCountGetResourcesGetStringR_stringFormat_subtitle_size_BadgeCount = null;
        Integer badgeCount = this.mBadgeCount;
        int viewModelBadgeCountSafeUnbox = 0;
        int viewModelSelectedBoxed1 = 0;

        Boolean selected = this.mSelected;
        boolean viewModelSelectedSafeUnbox = false;

        long _flag_01 = dirtyFlags & 0b1001;
        if (_flag_01 != 0) {
            // A null selected unboxes to false, so the icon is GONE unless selected is true.
            viewModelSelectedSafeUnbox = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0b1001) != 0L) {
                if (viewModelSelectedSafeUnbox) {
                    dirtyFlags |= 0b100000;
                } else {
                    dirtyFlags |= 0b10000;
                }
            }

            viewModelSelectedBoxed1 = (viewModelSelectedSafeUnbox) ? View.VISIBLE : View.GONE;
        }

        long _flag_02 = dirtyFlags & 0b1100;
        if (_flag_02 != 0) {
            // The boxed count is passed to getString as the format argument, and the same count,
            // unboxed with null as 0, is used again below.
            viewModelBadgeCountGetResourcesGetStringR_stringFormat_subtitle_size_BadgeCount = titleText.getResources().getString(R.string.format_subtitle_size, badgeCount);
            viewModelBadgeCountSafeUnbox = ViewDataBinding.safeUnbox(badgeCount);
        }

        if ((dirtyFlags & 0b1001) != 0) {
            iconImage.setVisibility(viewModelSelectedBoxed1);
        }
        // Only invalidateAll sets 0b1000, so the listener is attached once per invalidation.
        if ((dirtyFlags & 0b1000) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0b1100) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelBadgeCountGetResourcesGetStringR_stringFormat_subtitle_size_BadgeCount);

            TextView textView = titleText;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewModelBadgeCountSafeUnbox);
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

    /**
     * 0b1000 is in both view masks and in the listener check, so the next pass rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1000;
        }
        requestRebind();
    }

    /**
     * Ids 15, 1 and 10 go to setSelected, setItem and setBadgeCount; any other id returns false. A
     * value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variusSet = true;
        if (15 == variableId) {
            setSelected((Boolean) variable);
        } else if (1 == variableId) {
            setItem((ItemModel) variable);
        } else if (10 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variusSet = false;
        }
        return variusSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Inflates item_subtitle with the default binding component and returns the binding the
     * library creates for it.
     */
    @androidx.annotation.NonNull
    public static ItemSubtitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_subtitle, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
