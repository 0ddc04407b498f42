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
 * Holds a teacher-news item's title view, icon view and bindable detail.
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
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public TeacherNews mDetail;

    /**
     * Title comes before icon here, the reverse of the field order. _title goes to titleView and
     * _icon to iconView.
     */
    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView _title, ImageView _icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = _title;
        this.iconView = _icon;
    }

    public abstract void setDetail(@Nullable TeacherNews detail);
}
