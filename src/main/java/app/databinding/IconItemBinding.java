package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.Note;

/**
 * Binding for an item row that shows a note's title and date.
 */
abstract public class IconItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The item.
     */
    @Bindable
    public Note mItem;
    /**
     * The icon view is taken as an argument but is not kept as a field here.
     */
    public IconItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(@Nullable Note item);
}
