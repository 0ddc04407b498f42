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
    public OnItemClickListener viewModel;
    @Bindable
    public NewBook newBook;

    //methods
    public abstract void setViewModel(@Nullable OnItemClickListener viewModel);

    public abstract void setNewBook(@Nullable NewBook newBook);

    //Properties
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;

    /**
     * The container argument is accepted but not stored.
     */
    public ItemNewBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CardView container, ImageView coverImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

}
