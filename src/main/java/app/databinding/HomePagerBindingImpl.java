/*
 * Binds the home pager layout. Its only binding expression shows the dots indicator when the view
 * model's pass list is non-empty and hides it otherwise. Setting the view model, a change in the
 * observed passes LiveData, or invalidateAll each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then re-reads the list and updates the indicator's visibility.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomePagerBindingImpl extends HomePagerBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the pager has an id without an expression, so it goes to slot 2; the indicator sits
        // in slot 1 and the root in slot 0 of the three slots mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.passViewPager, 2);
    }
    /**
     * Bits: 0x1 passes LiveData, 0x2 view model, 0x4 full invalidation. The field is all ones
     * until the constructor's invalidateAll assigns 0x4.
     */
    public long mDirtyFlags = -1L;

    public HomePagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HomePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is used for the passes LiveData.
        super(bindingComponent, root, 1
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.indicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 30 is accepted; a value that is not a HomeViewModel throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            setViewModel((net.sysalin.smartlearning.ui.main.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sysalin.smartlearning.ui.main.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasses((androidx.lifecycle.LiveData<java.util.List<net.sysalin.smartlearning.data.model.Pass>>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeViewModelPasses(androidx.lifecycle.LiveData<java.util.List<net.sysalin.smartlearning.data.model.Pass>> ViewModelPasses, int fieldId) {
        // A whole-object change of the passes LiveData marks bit 0x1 and returns true, so the base
        // class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        net.sysalin.smartlearning.ui.main.home.HomeViewModel viewModel = mViewModel;
        java.util.List<net.sysalin.smartlearning.data.model.Pass> viewModelPassesValue = null;
        androidx.lifecycle.LiveData<java.util.List<net.sysalin.smartlearning.data.model.Pass>> viewModelPasses = null;
        int dotsVisibility = 0;
        boolean hasPasses = false;
        int viewModelPassesValueSize = 0;

        // Mask 0x7 covers every bit this binding sets, so any change recomputes the indicator.
        if ((dirtyFlags & 0x7L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.passes
                        viewModelPasses = viewModel.getPasses();
                    }
                    // Moves the observer on local field 0 to the current passes LiveData, or drops
                    // it when the view model or its LiveData is null.
                    updateLiveDataRegistration(0, viewModelPasses);


                    if(viewModelPasses != null) {
                        // read viewModel.passes.getValue()
                        viewModelPassesValue = viewModelPasses.getValue();
                    }


                    if(viewModelPassesValue != null) {
                        // read viewModel.passes.getValue().size()
                        viewModelPassesValueSize = viewModelPassesValue.size();
                    }


                    // read viewModel.passes.getValue().size() > 0
                    hasPasses = (viewModelPassesValueSize) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(hasPasses) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A null view model, LiveData or list leaves the size at 0, so the dots are GONE; for
            // example, three passes give size 3 and VISIBLE.
            if(hasPasses) {
                dotsVisibility = android.view.View.VISIBLE;
            } else {
                dotsVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the indicator's visibility comes from the data; the pager is not touched here.
            this.indicator.setVisibility(dotsVisibility);
        }
    }
}
