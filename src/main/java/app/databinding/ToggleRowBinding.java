/*
 * Declares the views and bindable values of a toggle row: a checkbox, an icon, two containers and
 * a subtitle, which a concrete binding fills. Callers supply the course, its action handler, the
 * position and the selection through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.CourseInPass;
import courses.filter.ItemActionHandler;

public abstract class ToggleRowBinding extends ViewDataBinding {
    @Bindable
    protected CourseInPass mBindData;
    @Bindable
    protected ItemActionHandler mItemState;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Boolean mSelected;

    public static final int DEFAULT_ID = 0;

    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final TextView subtitleView;

    /**
     * Stores the five views once and passes localFieldCount to ViewDataBinding for its observer
     * slots.
     */
    public ToggleRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView checkBox, ImageView iconImage, LinearLayout leftContainer, LinearLayout rightContainer, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.subtitleView = subtitleView;
    }

    /**
     * A concrete subclass supplies each of these setters, and callers use them rather than the
     * protected fields.
     */
    public abstract void setBindData(@Nullable CourseInPass bindData);

    public abstract void setItemState(@Nullable ItemActionHandler itemState);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setSelected(@Nullable Boolean selected);
}
