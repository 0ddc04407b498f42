/*
 * Abstract binding for the item_home_empty_pass layout, which has no bound views or variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static LinearLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates that layout through the default binding component and returns the resulting
        // binding as this type.
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_home_empty_pass, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
