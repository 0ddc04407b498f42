/*
 * Base for the loading-bar layout's binding; it declares no bindable variables and passes only the
 * field count and root view on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.custom.MySpinKitView;

public abstract class LoadingBarBase extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public LoadingBarBase(Object bindingComponent, View root, int localFieldCount, MySpinKitView loadingBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
