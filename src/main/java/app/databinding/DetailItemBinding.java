/*
 * Binds two plain variables to a row: selected shows the container as VISIBLE or GONE, and text
 * fills the label. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings then updates only the views whose bits are set. No LiveData or observable is
 * watched, so onFieldChange never marks anything.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailItemBinding extends EmptyRowBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView label;

    public DetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, no includes and no id map: index 0 is the container and index 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed for changes.
        super(bindingComponent, root, 0
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks 0x5 and 0x6, so a full invalidation reapplies both the
                // container and the label.
                mDirtyFlags = 0x4L;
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
        // Id 9 routes to setSelected and id 21 to setText; any other id returns false.
        if (9 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (21 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        String text = this.mText;
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null selected into false. Example: selected never set and dirty
            // 0x4; 0x4 & 0x5 is nonzero, so the container becomes GONE.
            this.container.setVisibility(((ViewDataBinding.safeUnbox(selected))) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x6 hits when text changed or on a full invalidation; a change only to selected leaves
        // the label alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
