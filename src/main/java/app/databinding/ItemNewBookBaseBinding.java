/*
 * Base binding for a new-book card. It declares a click listener and a NewBook as bindable
 * variables, holds typed references to the cover image and the title text, and has an inflate
 * helper for item_new_book. Subclasses implement the two setters.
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
import net.sysalin.smartlearning.data.model.NewBook;

// ItemNewBookBaseBinding
public abstract class ItemNewBookBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    @Bindable
    protected OnItemClickListener mViewModel;
    @Bindable
    protected NewBook mNewBook;

    //methods
    public abstract void setViewModel(@Nullable OnItemClickListener viewModel);

    public abstract void setNewBook(@Nullable NewBook newBook);

    /**
     * Both getters return the protected fields as they stand; each is null until set.
     */
    @Nullable
    public OnItemClickListener getViewModel() {
        return mViewModel;
    }

    @Nullable
    public NewBook getNewBook() {
        return mNewBook;
    }

    //Properties
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subjectName;

    /**
     * The CardView container is accepted but not stored. The cover image is kept as imageView and
     * the title text as subjectName.
     */
    public ItemNewBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CardView container, ImageView coverImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = coverImage;
        this.subjectName = titleText;
    }

    @androidx.annotation.NonNull
    public static ItemNewBookBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component and returns the binding that data binding
        // creates for item_new_book.
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_new_book, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
