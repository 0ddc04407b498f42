/*
 * Abstract data-binding class for a card layout. It keeps the CardView as a public final field and
 * a bindable MainViewModel. Subclasses store the model through setViewModel, and getViewModel
 * hands it back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.main.MainViewModel;

public abstract class CardBinding extends ViewDataBinding {
    @Bindable
    protected MainViewModel mViewModel;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;


    public CardBinding(Object root, View rootView1, int localFieldCount
            , androidx.cardview.widget.CardView cardView
            , TextView loginButton
    ) {
        super(root, rootView1, localFieldCount);
        this.cardView = cardView;
    }

    /**
     * Implementations must store the model in mViewModel, or getViewModel will keep returning
     * null.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @androidx.annotation.Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
