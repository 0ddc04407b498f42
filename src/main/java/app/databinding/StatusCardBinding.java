/*
 * Declares the bindable state for the row_filter_my_study_room layout: a DataItem, a count and a
 * visibility flag. Each is set through an abstract setter and read back through a getter that
 * returns null until set. inflate creates the layout through the framework's default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.filter.DataItem;

public abstract class StatusCardBinding extends ViewDataBinding {

    @Bindable
    protected DataItem mItem;
    @Bindable
    protected Integer mCount;
    /**
     * As a Boolean object, mVisible can be null as well as true or false.
     */
    @Bindable
    protected Boolean mVisible;

    @NonNull
    public final androidx.cardview.widget.CardView cardViewMyPass;
    @NonNull
    public final android.widget.LinearLayout llFilter;
    @NonNull
    public final android.widget.LinearLayout llMyPass;
    @NonNull
    public final android.widget.TextView titleView;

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
        // Of the eight views passed in, four are kept: cardView as cardViewMyPass, contentLayout
        // as llFilter, footerLayout as llMyPass, and titleView under its own name.
        super(bindingComponent, root, localFieldCount);
        this.cardViewMyPass = cardView;
        this.llFilter = contentLayout;
        this.llMyPass = footerLayout;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable DataItem item);
    public abstract void setCount(@Nullable Integer count);
    public abstract void setVisible(@Nullable Boolean visible);

    public static final int defaultId = 0;

    @androidx.annotation.Nullable
    public DataItem getItem() {
        return mItem;
    }

    @androidx.annotation.Nullable
    public Integer getCount() {
        return mCount;
    }

    @androidx.annotation.Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @androidx.annotation.NonNull
    public static StatusCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.row_filter_my_study_room, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
