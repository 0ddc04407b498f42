/*
 * Abstract binding for the item_home_pass layout, holding a title view, a detail view and bindable
 * Pass and title values. Subclasses set those values through setPass and setTitle, and the getters
 * return them. inflate builds the binding with the data binding default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.Pass;

public abstract class PassInfoBinding extends ViewDataBinding {

    @Bindable
    protected Pass mPass;
    @Bindable
    protected String mTitle;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    public static final int DEFAULT_INDEX = 0;

    public PassInfoBinding(Object _bindinging, View _root, int localFieldCount
            , TextView titleView
            , TextView detailView
            , TextView extraView) {
        // extraView is accepted but not stored; only the title and detail views are kept after the
        // superclass is set up.
        super(_bindinging, _root, localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
    }


    public abstract void setTitle(@Nullable String title);

    public abstract void setPass(@Nullable Pass itemArg);

    @Nullable
    public Pass getPass() {
        return mPass;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @androidx.annotation.NonNull
    public static PassInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates item_home_pass, attaching it to root only when attachToRoot is
        // true, and returns the binding created for that layout.
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_home_pass, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
