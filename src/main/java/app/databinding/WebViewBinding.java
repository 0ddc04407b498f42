/*
 * Binds a web screen's title string: setTitle stores it, sets bit 0x1 and requests a rebind, and
 * executeBindings shows the string in the title view and hides the app bar when it is empty.
 * invalidateAll sets bit 0x2, and mask 0x3 covers both bits, so either kind of change reruns the
 * whole pass. The web view, toolbar and loading bar are only collected through the id table and
 * are not touched by any binding here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class WebViewBinding extends app.databinding.FragmentWebBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three ids place views without expressions at slots 3, 4 and 5, which the constructor
        // casts to the toolbar, web view and loading bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.toolbar, 3);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.webView, 4);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.loadingBar, 5);
    }

    public WebViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (net.sysalin.smartlearning.custom.MySpinKitView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[4]
            );
        this.appBarLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initializer with 0x2, so the first pass runs even
        // without a title; a null title then keeps the app bar visible and gives the title view
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is accepted, and its value is cast to String.
        if (23 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Url) {
        this.mTitle = Url;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps a setTitle call made during this
            // pass pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = mTitle;
        // The default 0 equals View.VISIBLE, so only an empty title changes it: "" gives GONE,
        // while "Help" leaves 0 and keeps the app bar shown.
        int urlIsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // a null url counts as not empty, so the app bar stays visible
            boolean urlIsEmpty = false;
            if (url != null) {
                urlIsEmpty = url.isEmpty();
            }
            if (urlIsEmpty) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            if (urlIsEmpty) {
                urlIsEmptyViewGONEViewVISIBLE = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is written even when it is 0, which brings the app bar back after an
            // earlier empty title had hidden it.
            this.appBarLayout.setVisibility(urlIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, url);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
