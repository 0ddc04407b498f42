/*
 * Abstract binding with no views or variables of its own; it only forwards the component, root
 * view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    public SimpleBinding(Object _bindinging, View _root, int localFieldCount) {
        super(_bindinging, _root, localFieldCount);
    }
}
