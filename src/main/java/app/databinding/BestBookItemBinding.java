/*
 * Abstract base binding for the item_best_book layout. It exposes the cover image and title text
 * and holds two bindable variables: a BestBook and an OnItemClickListener stored as mCategory.
 * setBook and setCategory are left to the implementing class. inflate builds the binding from the
 * layout with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banners.OnItemClickListener;
import net.sysalin.smartlearning.data.model.BestBook;

abstract public class BestBookItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    /**
     * The book.
     */
    @Bindable
    protected BestBook mBook;
    /**
     * The category.
     */
    @Bindable
    protected OnItemClickListener mCategory;

    public BestBookItemBinding(Object bindingComponent, View root, int localFieldCount, CardView card, ImageView coverImage, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    public abstract void setBook(@Nullable BestBook book);



    /**
     * Takes the item click listener, which getCategory then returns.
     */
    public abstract void setCategory(@Nullable OnItemClickListener category);

    /**
     * Returns mBook, which stays null until it is set.
     */
    @Nullable
    public BestBook getBook() {
        return mBook;
    }

    @Nullable
    public OnItemClickListener getCategory() {
        return mCategory;
    }

    /**
     * Inflates item_best_book through ViewDataBinding.inflateInternal with the default
     * DataBindingComponent. root and attachToRoot behave as they do in LayoutInflater.inflate.
     */
    @androidx.annotation.NonNull
    public static BestBookItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_best_book, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
