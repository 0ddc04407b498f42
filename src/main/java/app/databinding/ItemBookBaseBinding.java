/*
 * Base binding for a book row. It holds a single bindable Book and an inflate helper for the
 * row_class_book layout, and concrete subclasses implement setBook and the rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import course.Book;

// ItemBookBaseBinding
public abstract class ItemBookBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    // variables
    @Bindable
    protected Book mBook;

    //methods
    public abstract void setBook(@Nullable Book viewModel);

    /**
     * Returns the stored Book as it is; it is null until a subclass sets it.
     */
    @Nullable
    public Book getBook() {
        return mBook;
    }

    //Properties
    /* flag mapping
         flag 0 (0x1L): viewModel
         flag 1 (0x2L): null
     flag mapping end*/

    public ItemBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static ItemBookBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component and returns the binding that data binding
        // creates for row_class_book.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.row_class_book, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
