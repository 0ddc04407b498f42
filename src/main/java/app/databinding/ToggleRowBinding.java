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

/**
 * Abstract base that holds the row's two icons, two boxes and title. The concrete binding resolves
 * these views and implements the setters.
 */
public abstract class ToggleRowBinding extends ViewDataBinding {

    @Bindable
    public Integer size;

    public static final int DEFAULT_ID = 0;

    @NonNull
    public final ImageView primaryIcon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final LinearLayout firstBox;
    @NonNull
    public final LinearLayout secondBox;
    @NonNull
    public final TextView titleView;
    @Bindable
    public ItemActionHandler pass;
    @Bindable
    public CourseInPass filter;
    @Bindable
    public Boolean visible;

    /**
     * The views are final, fixed for the life of the binding.
     */
    public ToggleRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView primaryIcon, ImageView secondaryIcon, LinearLayout firstBox, LinearLayout secondBox, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.titleView = titleView;
    }

    /**
     * Each setter is implemented by the concrete binding, which decides which views a new value
     * refreshes.
     */
    public abstract void setPass(@Nullable ItemActionHandler pass);

    public abstract void setSize(@Nullable Integer size);

    public abstract void setFilter(@Nullable CourseInPass filter);

    public abstract void setVisible(@Nullable Boolean visible);
}
