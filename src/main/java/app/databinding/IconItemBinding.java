/*
 * Abstract base binding for the row_item_note layout. It holds the Note to be shown in mItem, and
 * an implementing class supplies setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.Note;

abstract public class IconItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The item.
     */
    @Bindable
    protected Note mItem;
    public IconItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The implementation stores the note, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable Note item);

    /**
     * Returns mItem, which stays null until setItem is called.
     */
    @androidx.annotation.Nullable
    public Note getItem() {
        return mItem;
    }

    @androidx.annotation.NonNull
    public static IconItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.row_item_note, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
