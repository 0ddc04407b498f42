package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.DataItem;

/**
 * Base for a status card holding an item, a count and a visibility flag.
 */
public abstract class StatusCardBinding extends ViewDataBinding {

    @Bindable
    public DataItem mItem;
    @Bindable
    public Integer mCount;
    @Bindable
    public Boolean mVisible;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The constructor takes eight views but keeps only four as fields; imageView, layout, layout_1
     * and textView are not stored.
     */
    public StatusCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.LinearLayout layout
        , android.widget.RelativeLayout layout_1
        , android.widget.TextView textView
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
    }

    /**
     * The three setters take nullable values; subclasses store them and schedule the rebind.
     */
    public abstract void setItem(@Nullable DataItem item);
    public abstract void setCount(@Nullable Integer count);
    public abstract void setVisible(@Nullable Boolean visible);

    /**
     * The binding id 0 used for this layout.
     */
    public static final int defaultId = 0;
}
