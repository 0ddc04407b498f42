/*
 * Abstract binding for the empty-row layout, holding a bindable text and selected flag whose
 * setters a concrete subclass supplies. inflate builds the row through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;

public abstract class EmptyRowBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.String mText;

    @Bindable
    protected java.lang.Boolean mSelected;

    public EmptyRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable java.lang.String text);

    public abstract void setSelected(@Nullable java.lang.Boolean selected);

    @NonNull
    public static EmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates row_empty_view under the default binding component and returns
        // the binding created for it. attachToRoot decides whether the row is added to root.
        return (EmptyRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_empty_view,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.Nullable
    public java.lang.String getText() {
        return mText;
    }

    @androidx.annotation.Nullable
    public java.lang.Boolean getSelected() {
        return mSelected;
    }
}
