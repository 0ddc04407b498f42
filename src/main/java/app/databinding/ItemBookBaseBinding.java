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
    public Book viewModel;

    //methods
    public abstract void setBook(@Nullable Book viewModel);

    //Properties
    /* flag mapping
         flag 0 (0x1L): viewModel
         flag 1 (0x2L): null
     flag mapping end*/

    public ItemBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
