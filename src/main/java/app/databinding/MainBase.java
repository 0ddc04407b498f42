/*
 * Base for the main screen's binding; it holds the bindable MainViewModel, which subclasses set
 * through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.main.MainViewModel;

public abstract class MainBase extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Null until a subclass's setViewModel stores a value.
     */
    @Bindable
    protected MainViewModel mViewModel;

    public MainBase(Object bindingComponent, View root, int localFieldCount, TextView tvSync) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable MainViewModel ViewModel) ;

    @androidx.annotation.Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
