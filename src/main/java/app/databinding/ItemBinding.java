package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.TeacherNews;

/**
 * Holds a teacher-news item's title view, icon view and bindable item.
 */
public abstract class ItemBinding extends ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView viewsText;

    @Bindable
    protected TeacherNews mItem;

    /**
     * Title comes before icon here, the reverse of the field order. _title goes to viewsText and
     * _icon to imageView.
     */
    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView _title, ImageView _icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewsText = _title;
        this.imageView = _icon;
    }

    public abstract void setItem(@Nullable TeacherNews item);
}
