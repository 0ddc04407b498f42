/*
 * Binds the dialog layout so that its SocialProvider state decides what is visible. In the NORMAL
 * state the password field and its companion text are shown and the message is hidden; in any
 * other state, null included, the reverse applies. setState records bit 0x1 and requests a rebind.
 * executeBindings copies and clears the bits under the lock and applies all three visibilities
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.SocialProvider;
import net.sysalin.smartlearning.android.R;

public class InputDialogBinding extends InputDialogBase {

    /**
     * Maps five views found by id to slots 4 to 8 of the nine-slot bindings array; slots 0 to 3
     * hold the root, mboundView1, messageView and etPassword, which are found by binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.line_divider, 5);
        sViewsWithIds.put(R.id.layout_button, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(R.id.tvChange, 8);
    }

    /**
     * 0x1 marks the state and 0x2 a full rebind; the constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView1;

    public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: layoutButton is
        // slot 6, layoutContent is slot 4 and lineDivider is slot 5.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                );
        this.etPassword.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setState((SocialProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable SocialProvider state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SocialProvider state = this.mState;
        int inputVisibility = 0;
        int messageVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // equals is called on the constant, so a null state simply counts as not NORMAL.
            // Example: state NORMAL gives the input VISIBLE and the message GONE, while state null
            // gives the input GONE and the message VISIBLE.
            boolean normalState = SocialProvider.NORMAL.equals(state);
            if (normalState) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
            // the input is shown in the normal state, the message otherwise
            inputVisibility = normalState ? View.VISIBLE : View.GONE;
            messageVisibility = normalState ? View.GONE : View.VISIBLE;
        }
        else {
            // Never applied, because the same 0x3 test guards the setVisibility calls; it only
            // gives the variable a definite value.
            messageVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.etPassword.setVisibility(inputVisibility);
            this.mboundView1.setVisibility(inputVisibility);
            this.messageView.setVisibility(messageVisibility);
        }
    }
}
