/*
 * Binds a free-course list screen to a FreeCourseViewModel. It observes five LiveData values from
 * the view model and its paging state, and uses them to drive a loading spinner and a
 * RecyclerView's items, empty state and item count; it also sets the swipe-refresh colours. Each
 * LiveData change, and the view model setter, sets a bit in mDirtyFlags. executeBindings snapshots
 * and clears that mask under the lock, re-reads only the values whose bits are set, re-registers
 * their observers, then pushes the values into views. An included fragment_offline layout is held
 * as networkError, and the lifecycle owner, invalidation, pending checks and its binding pass are
 * all forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.main.free.FreeCourseViewModel;

import app.course.FreeCourse;
import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;
import paging.CastUiState;

public class FreeCourseBinding extends FreeCourseBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six views are mapped. The view at slot 1 includes fragment_offline, whose binding is
        // placed at slot 5 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"fragment_offline"}
            , new int[] {5}
            , new int[] {R.layout.fragment_offline});
        // The snack bar view has an id but no binding expression; mapping it to slot 4 lets
        // mapBindings still collect it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_snack_bar, 4);
    }

    public FreeCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the six views in slot order; the
        // private constructor casts them and hands them to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Splits construction so the bindings array is built before the base constructor receives the
     * cast views.
     */
    private FreeCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0 to 4 are LiveData and 5 is the included MainBase. Their dirty
        // bits are 0x1 through 0x20.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[1]
            , (MainBase) bindings[5]
            , (View) bindings[4]
            , (MySpinKitView) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers from these views. setContainedBinding ties
        // the included layout to this binding.
        this.layoutFragment.setTag(null);
        setContainedBinding(this.networkError);
        this.loadingView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, and forces a full first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 marks full invalidation. Every mask in executeBindings includes it, so the
                // next pass reads all view-model values and also applies the one-time divider and
                // colour setup.
                mDirtyFlags = 0x80L;
        }
        networkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller waiting for idle bindings
        // waits for both.
        if (networkError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id changes nothing and returns false.
        if (30 == variableId) {
            setViewModel((FreeCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreeCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask, so replacing the view model re-reads and
            // re-registers all LiveData on the next pass. Null is allowed: every lookup is
            // skipped, the observers are dropped and the views get false or null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls can fold into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so its own LiveData observers follow this
        // screen's lifecycle.
        networkError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each handler only marks
        // that slot's bit; returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanRetry((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyState((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPagingState((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCourses((LiveData<List<FreeCourse>>) object, fieldId);
            case 4 :
                return onChangeViewModelPagingStateItemCount((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeNetworkError((MainBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanRetry(LiveData<Boolean> ViewModelCanRetry, int fieldId) {
        // LiveData observers report a change with field id 0; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(MediatorLiveData<Boolean> ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagingState(LiveData<Boolean> ViewModelPagingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourses(LiveData<List<FreeCourse>> ViewModelCourses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagingStateItemCount(LiveData<Integer> ViewModelPagingStateItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkError(MainBase NetworkError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FreeCourseViewModel viewModel = mViewModel;
        List<FreeCourse> viewModelCourses2 = null;
        boolean pagingStateLoading = false;
        LiveData<Integer> viewModelPagingStateItemCount = null;
        boolean viewModelEmptyState = false;
        int loadingVisibility = 0;

        // 0xdf is every bit except 0x20. A change reported only by the included layout therefore
        // skips all view-model reads, and that layout is rebound by the executeBindingsOn call at
        // the end.
        if ((dirtyFlags & 0xdfL) != 0) {
            // 0xdc is 0x80, 0x40, 0x10, 0x08 and 0x04, which covers every case that needs the
            // paging state object. Slot 3 is included because a change to the course list also
            // needs hasMore to be read below.
            if ((dirtyFlags & 0xdcL) != 0) {
                CastUiState viewModelPagingState = null;
                if (viewModel != null) {
                    viewModelPagingState = viewModel.getPagingState();
                }
                // 0xcc pairs slots 2 and 3, so hasMore and the course list are both re-read
                // whenever either changes. Example: a new course list sets 0x8; 0x8 & 0xcc is
                // non-zero, so hasMore is fetched again, while 0x8 & 0xd0 is zero and the
                // item-count block is skipped.
                if ((dirtyFlags & 0xccL) != 0) {
                    LiveData<Boolean> pagingStateLoadingData = null;
                    if (viewModelPagingState != null) {
                        pagingStateLoadingData = (LiveData<Boolean>) viewModelPagingState.getHasMore();
                    }
                    // Moves the slot 2 observer to the new LiveData and drops any earlier one; a
                    // null argument leaves the slot unobserved.
                    updateLiveDataRegistration(2, pagingStateLoadingData);
                    // safeUnbox turns a null value, or a missing LiveData, into false.
                    pagingStateLoading = ViewDataBinding.safeUnbox(pagingStateLoadingData != null ? pagingStateLoadingData.getValue() : null);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelPagingState != null) {
                        viewModelPagingStateItemCount = (LiveData<Integer>) viewModelPagingState.getItemCount();
                    }
                    // The LiveData object itself, not its value, is handed to bindCountOfItem
                    // below.
                    updateLiveDataRegistration(4, viewModelPagingStateItemCount);
                    if (viewModelPagingStateItemCount != null) {
                        viewModelPagingStateItemCount.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<Boolean> viewModelEmptyState3 = null;
                if (viewModel != null) {
                    viewModelEmptyState3 = viewModel.observeEmptyState();
                }
                // Slot 0 is registered to observeEmptyState, so a change there sets 0x1 and
                // refreshes only the empty-state binding.
                updateLiveDataRegistration(0, viewModelEmptyState3);
                viewModelEmptyState = ViewDataBinding.safeUnbox(viewModelEmptyState3 != null ? viewModelEmptyState3.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<Boolean> viewModelEmptyState2 = null;
                if (viewModel != null) {
                    viewModelEmptyState2 = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(1, viewModelEmptyState2);
                // Slot 1 follows getEmptyState and decides the spinner. True shows it; false or
                // null makes it INVISIBLE, which keeps its layout space.
                boolean showLoading = ViewDataBinding.safeUnbox(viewModelEmptyState2 != null ? viewModelEmptyState2.getValue() : null);
                if (showLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                loadingVisibility = showLoading ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xccL) != 0) {
                LiveData<List<FreeCourse>> viewModelCourses = null;
                if (viewModel != null) {
                    viewModelCourses = viewModel.getCourses();
                }
                // Slot 3 is refreshed under the same 0xcc mask as hasMore, so the two values
                // passed to bindItemsWithMore come from the same pass.
                updateLiveDataRegistration(3, viewModelCourses);
                if (viewModelCourses != null) {
                    viewModelCourses2 = viewModelCourses.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Each view write uses the same mask as the read that feeds it, so a view is touched
            // only when one of its inputs changed, or on 0x40 or 0x80.
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            RecyclerViewBindingAdapters.bindCountOfItem(this.recyclerView, viewModelPagingStateItemCount);
        }
        // Only full invalidation applies the divider and the swipe colours. Both come from
        // resources and do not depend on the view model.
        if ((dirtyFlags & 0x80L) != 0) {
            RecyclerViewBindingAdapters.bindItemDecoration(this.recyclerView, AppCompatResources.getDrawable(this.recyclerView.getContext(), R.drawable.list_item_horizontal_divider), true, true);
            SwipeRefreshBindingAdapters.bindColorSchemeColors(this.swipeRefreshLayout, this.swipeRefreshLayout.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The empty-state message is loaded from resources on each such pass and passed along
            // with the boolean from slot 0.
            RecyclerViewBindingAdapters.bindEmptyState(this.recyclerView, this.recyclerView.getResources().getString(R.string.message_no_free_data), viewModelEmptyState);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            RecyclerViewBindingAdapters.bindItemsWithMore(this.recyclerView, viewModelCourses2, pagingStateLoading);
        }
        // Runs the included layout's pending bindings in this same pass.
        ViewDataBinding.executeBindingsOn(networkError);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x80 before any pass
     * runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
