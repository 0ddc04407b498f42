/*
 * Abstract binding for a course row in a list header layout. It exposes the container, icon, info
 * area and four text views, plus three bindable inputs: the course item, an action handler and a
 * hidden flag. Subclasses implement the setters and fill the views, and the getters return the
 * protected fields as last set. inflate builds an instance from the
 * recyclerview_lecture_list_header layout with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.CourseInfo;
import course.booklist.BookListSheetListener;

public abstract class CourseItemBinding3 extends ViewDataBinding {
    @Bindable
    protected CourseInfo mItem;
    @Bindable
    protected BookListSheetListener mActionHandler;
    @Bindable
    protected Boolean mHidden;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextView ddayText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;

    /**
     * Arguments arrive in the order the subclass passes them from its bindings array, and dDayText
     * is stored as ddayText.
     */
    public CourseItemBinding3(Object root, View rootView1, int localFieldCount
            , FrameLayout container
            , ImageView icon
            , RelativeLayout llInfo
            , LinearLayout llProgress
            , RelativeLayout infoLayout
            , TextView textBluetoothGuide
            , TextView dDayText
            , TextView titleText
            , TextView subtitleText
            , TextView actionText
    ) {
        super(root, rootView1, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.ddayText = dDayText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public abstract void setItem(@Nullable CourseInfo item);

    public abstract void setActionHandler(@Nullable BookListSheetListener actionHandler);

    /**
     * A null value is accepted, and CourseItemBindingImpl2 unboxes it to false, which leaves the
     * container visible.
     */
    public abstract void setHidden(@Nullable Boolean hidden);

    public static final int defaultVariableId = 0x0;

    @androidx.annotation.Nullable
    public CourseInfo getItem() {
        return mItem;
    }

    @androidx.annotation.Nullable
    public BookListSheetListener getActionHandler() {
        return mActionHandler;
    }

    @androidx.annotation.Nullable
    public Boolean getHidden() {
        return mHidden;
    }

    /**
     * inflateInternal inflates the layout and returns the binding created for it. root supplies
     * layout params and becomes the parent only when attachToRoot is true.
     */
    @androidx.annotation.NonNull
    public static CourseItemBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.recyclerview_lecture_list_header, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
