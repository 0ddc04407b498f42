/*
 * Binds a notice list screen to a view model that exposes three LiveData sources: the notices, an
 * empty-state flag and a loading flag. Setting the view model raises its dirty bit, and each pass
 * re-reads the sources, re-registers them, and pushes their current values to the list, the
 * empty-state message and the loading indicator. When a registered LiveData changes, onFieldChange
 * raises that source's bit so only its views are refreshed. The swipe-to-refresh colour scheme is
 * applied on full rebinds only.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;
import app.course.Notice;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.notify.notice.NoticeItemViewModel;

public class NoticeListBindingImpl extends NoticeListBinding {

    /**
     * All bits set until invalidateAll narrows them to the rebind-all bit.
     */
    public long mDirtyFlags = -1L;

    public NoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all filled from the layout's binding tags, so no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private NoticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per registered LiveData, with registration ids 0 to 2.
        super(bindingComponent, root, 3
                , (MySpinKitView) bindings[2]
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[0]
        );
        this.loadingView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        if (30 == variableId) {
            setViewModel((NoticeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoticeItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is part of all three source masks, so a new view model makes the next pass
            // re-read all three sources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 notices, 1 empty state, 2
        // loading; returning true reports a change that needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotices((LiveData<List<Notice>>) object, fieldId);
            case 1 :
                return onChangeViewModelObserveEmptyState((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotices(LiveData<List<Notice>> ViewModelNotices, int fieldId) {
        // Only fieldId 0 marks the notices dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObserveEmptyState(LiveData<Boolean> ViewModelObserveEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Taking and clearing the bits under the lock lets a LiveData change during this pass
            // set new bits for a later pass.
            mDirtyFlags = 0;
        }
        NoticeItemViewModel viewModel = this.mViewModel;
        boolean viewModelObserveEmptyStateGetValue = false;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        List<Notice> viewModelNoticesGetValue = null;

        // Mask 0x1f is any bit; the inner masks pick the sources: 0x19 notices, 0x1a empty state,
        // 0x1c loading, each also set by a new view model or a full rebind.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    LiveData<List<Notice>> viewModelNotices = null;

                    if (viewModel != null) {
                        // read viewModel.notices
                        viewModelNotices = viewModel.getNotices();
                    }
                    // Registers the current notices LiveData under id 0 so later changes to it
                    // reach onFieldChange; with no view model nothing is registered and the list
                    // receives null.
                    updateLiveDataRegistration(0, viewModelNotices);


                    if (viewModelNotices != null) {
                        // read viewModel.notices.getValue()
                        viewModelNoticesGetValue = viewModelNotices.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData<Boolean> viewModelObserveEmptyState = null;

                    if (viewModel != null) {
                        // read viewModel.observeEmptyState()
                        viewModelObserveEmptyState = viewModel.observeEmptyState();
                    }
                    // Registers under id 1; a missing view model, a missing LiveData or a null
                    // value all unbox to false before reaching bindEmptyState.
                    updateLiveDataRegistration(1, viewModelObserveEmptyState);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.observeEmptyState().getValue())
                    viewModelObserveEmptyStateGetValue = ViewDataBinding.safeUnbox(viewModelObserveEmptyState != null ? viewModelObserveEmptyState.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData<Boolean> viewModelLoading = null;

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, viewModelLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelLoadingViewVISIBLEViewINVISIBLE = (viewModelLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE);
            }
        }
        // Loading true shows the indicator; false or null makes it INVISIBLE, which keeps its
        // space in the layout.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerViewBindingAdapters.bindItems(this.recyclerView, viewModelNoticesGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The message is read from resources on each pass in which the empty-state source is
            // dirty.
            RecyclerViewBindingAdapters.bindEmptyState(this.recyclerView, ((this.recyclerView.getResources()).getString(R.string.message_no_notice)), viewModelObserveEmptyStateGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // 0x10 is set only by invalidateAll, so the colour array is loaded on the first pass
            // and on later full rebinds.
            SwipeRefreshBindingAdapters.bindColorSchemeColors(this.refreshLayout, ((this.refreshLayout.getResources()).getIntArray(R.array.swipe_refresh_color_scheme)));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.notices
        flag 1 (0x2L): viewModel.observeEmptyState()
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
