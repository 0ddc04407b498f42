/*
 * Binds the domain-selection layout, where each of three text views selects one exam domain on the
 * view model when clicked. Click listeners are attached once, on the full rebind that the
 * constructor starts. They read mViewModel only when a click arrives, so replacing the view model
 * later needs no view update. The domain variable only raises a dirty bit and notifies observers;
 * nothing in executeBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickListener;
import app.model.ExamDomain;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.ui.intro.SelectDomainViewModel;

public class DomainSelectBinding extends SelectDomainBinding implements ClickListener.ClickHandler {

    /**
     * Places the title and log layouts, found by view id, in slots 4 and 5 of the six-slot array
     * that mapBindings fills; slots 0 to 3 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.layout_domain_log, 5);
    }

    /**
     * Bit 0x1 marks the view model, 0x2 the domain and 0x4 a full rebind; only 0x4 changes any
     * view.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView3;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public DomainSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DomainSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[5], (LinearLayout) bindings[4]);
        // Tags are cleared once mapBindings has used them to find these views.
        this.domainOneText.setTag(null);
        this.domainTwoText.setTag(null);
        this.domainLayout.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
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
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 29 and 8 return false, so the caller knows the variable does not belong
        // to this layout.
        if (29 == variableId) {
            setViewModel((SelectDomainViewModel) variable);
        }
        else if (8 == variableId) {
            // the domain is not kept, it only marks the binding dirty
            ExamDomain domain = (ExamDomain) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectDomainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
        // The wiring does not follow field order: domainOneText selects TYPE_FIRE through callback
        // 2, domainTwoText selects TYPE_GENERAL through callback 1, and mboundView3 selects
        // TYPE_ARMY through callback 3.
        if ((dirtyFlags & 0x4L) != 0) {
            this.domainOneText.setOnClickListener(mCallback2);
            this.domainTwoText.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Read at click time, so the latest view model set is used; a null view model makes every
        // click a no-op, and a sourceId outside 1 to 3 matches no case.
        SelectDomainViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.selectDomain(ExamDomain.TYPE_GENERAL);
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.selectDomain(ExamDomain.TYPE_FIRE);
                }
                break;
            case 3:
                if (viewModel != null) {
                    viewModel.selectDomain(ExamDomain.TYPE_ARMY);
                }
                break;
        }
    }
}
