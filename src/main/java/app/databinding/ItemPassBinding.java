/*
 * Binds a pass list row. setPass and setTitle store their values, mark dirty bits and request a
 * rebind. executeBindings then writes text and visibility into the row's text views. Neither
 * variable is observed, so the row changes only when a setter is called again. The bits are 0x1
 * for pass, 0x2 for title and 0x4 for a full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * mDirtyFlags starts with every bit set, and the constructor's invalidateAll narrows it to 0x4.
 */
public class ItemPassBinding extends PassInfoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view with id tvInUse is looked up by id and placed in slot 6 of the 7-slot bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.tvInUse, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView passNameView;
    @NonNull
    public final android.widget.TextView dDayView;
    @NonNull
    public final android.widget.TextView dDayContainer;

    public ItemPassBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes are passed, so the slots come only from binding tags and the single id in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemPassBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable values are registered. Slots 4, 1 and 6
        // go to the base class, and slots 2, 3 and 5 become fields here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.passNameView = (android.widget.TextView) bindings[2];
        this.passNameView.setTag(null);
        this.dDayView = (android.widget.TextView) bindings[3];
        this.dDayView.setTag(null);
        this.dDayContainer = (android.widget.TextView) bindings[5];
        this.dDayContainer.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x5 and 0x6, so a full invalidate rewrites every
                // bound view.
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
        // Id 14 sets the pass and id 12 sets the title. Any other id returns false.
        if (14 == variableId) {
            setPass((net.sysalin.smartlearning.data.model.Pass) variable);
        }
        else if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPass(@Nullable net.sysalin.smartlearning.data.model.Pass Pass) {
        this.mPass = Pass;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered for change tracking.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped under the lock, so a setter called during this pass sets bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int passEndDateLengthD0VISIBLE1GONE = 0;
        java.lang.String passEndDate = null;
        java.lang.String passDdayDdayDValueDdayD = null;
        java.lang.String passPassName = null;
        int passEndDateLength = 0;
        java.lang.String passDday = null;
        net.sysalin.smartlearning.data.model.Pass pass = mPass;
        java.lang.String title = mTitle;

        // 0x5 is a pass change or a full invalidate. With a null pass, the name, dDay and endDate
        // all stay null. Example: an endDate of length 10 makes dDayContainer VISIBLE, a null or
        // empty endDate gives length 0 and GONE, and a dDay of "3" gives "D-3".
        if ((dirtyFlags & 0x5L) != 0) {


            if (pass != null) {
                // read pass.endDate
                passEndDate = pass.getEndDate();
                // read pass.dDay
                passDday = pass.getDDay();
                // read pass.passName
                passPassName = pass.getPassName();
            }


            // read pass.endDate.length
            passEndDateLength = ((passEndDate != null) ? passEndDate.length() : 0);
            // read ("D-" + pass.dDay)
            passDdayDdayDValueDdayD = ("D-" + passDday);
            // read (pass.endDate.length > 0)
            passEndDateLengthD0VISIBLE1GONE = ((passEndDateLength > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if((passEndDateLength > 0)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Pass-derived views update only on 0x5, and the title reaches detailView only on 0x6.
        // Changing one variable therefore leaves the other's views untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passNameView, passPassName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dDayView, passDdayDdayDValueDdayD);
            this.dDayContainer.setVisibility(passEndDateLengthD0VISIBLE1GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, passEndDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, title);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
