/*
 * Declares the views and two bindable strings, title and subtitle, for the dialog_bottom layout;
 * the setters are abstract, so a concrete binding does the actual view updates. inflate builds
 * that layout through the data binding framework with its default component, and the getters
 * return whatever was last stored, or null before any set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailTextBinding extends ViewDataBinding {

    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;

    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView footerView;

    public DetailTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView detailView
        , android.widget.TextView footerView
        ) {
        // localFieldCount is passed on as the number of observed fields the concrete binding will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public static final int defaultId = 0;

    @androidx.annotation.NonNull
    public static DetailTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The framework creates the concrete binding registered for dialog_bottom and returns it
        // as this type.
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.dialog_bottom, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
