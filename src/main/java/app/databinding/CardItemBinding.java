package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.FreeCourse;

/**
 * Binding for a free-course card with a title, an icon, a subtitle and a footer.
 */
abstract public class CardItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The TitleText.
     */
    @NonNull
    public final TextView titleText;
    /**
     * The IconImage.
     */
    @NonNull
    public final ImageView iconImage;
    /**
     * The SubtitleText.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * The FooterText.
     */
    @NonNull
    public final TextView footerText;
    /**
     * The item.
     */
    @Bindable
    protected FreeCourse mItem;
    /**
     * Instantiates a new Card item binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param titleText        the title text
     * @param iconImage        the icon image
     * @param subtitleText     the subtitle text
     * @param footerText       the footer text
     */
    public CardItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage, TextView subtitleText, TextView footerText) {
        // Each view is stored exactly as passed, so the caller must supply them in the declared
        // order. Swapping two TextView arguments still compiles but swaps what they display.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Sets item.
     *
     * @param item the item
     */
    public abstract void setItem(@Nullable FreeCourse item);

    @androidx.annotation.Nullable
    public FreeCourse getItem() {
        return mItem;
    }

    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.recyclerview_free_list_item, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
