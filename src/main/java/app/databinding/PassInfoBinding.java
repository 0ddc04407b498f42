package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.data.model.Pass;

/**
 * Base binding for a pass info row. extraView is accepted in the constructor but not stored.
 */
public abstract class PassInfoBinding extends ViewDataBinding {

    @Bindable
    public Pass pass;
    @Bindable
    public String title;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    public static final int DEFAULT_INDEX = 0;

    public PassInfoBinding(Object _bindinging, View _root, int localFieldCount
            , TextView titleView
            , TextView detailView
            , TextView extraView) {
        super(_bindinging, _root, localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
    }


    public abstract void setTitle(@Nullable String title);

    public abstract void setPass(@Nullable Pass itemArg);

}
