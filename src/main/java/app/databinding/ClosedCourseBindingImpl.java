/*
 * Binds a ClosedCourseViewModel to a swipe-refresh list of closed courses that has a loading
 * spinner, an empty-state message and an included offline layout. Setting the view model, or a
 * change in any LiveData it exposes, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots those bits and re-reads only the LiveData whose bits are set,
 * re-registering observation as it goes. It pushes the values through RecyclerViewBindingAdapters
 * and SwipeRefreshBindingAdapters. hasMore and itemCount come from the object returned by
 * getPager, while emptyState, loading and the course list come from the view model itself. The
 * included binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

import paging.CastUiState;
import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.data.model.MyCourse;
import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseViewModel;

public class ClosedCourseBindingImpl extends ClosedCourseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view in binding slot 2 holds the fragment_offline include, and that include's
        // binding is stored in slot 6 of the seven-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"fragment_offline"},
            new int[] {6},
            new int[] {R.layout.fragment_offline});
        sViewsWithIds = new SparseIntArray();
        // The snack bar layout is found by its id rather than by a binding tag, and it gets fixed
        // slot 5; it reaches the base class as a plain View.
        sViewsWithIds.put(R.id.layout_snack_bar, 5);
    }

    public ClosedCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a seven-entry array with tagged views, the include
        // and id-mapped views at fixed indices, which the private constructor then casts by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClosedCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observation slots, matching onFieldChange cases 0 to 5. The array
        // indices below must stay in step with the layout, or the casts fail with
        // ClassCastException.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[2]
            , (MainBase) bindings[6]
            , (View) bindings[5]
            , (MySpinKitView) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.frameLayout.setTag(null);
        setContainedBinding(this.emptyStateBinding);
        this.loadingView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // setRootTag links root to this binding after the per-view tags used for lookup are
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every read mask in executeBindings, so a full invalidation
                // re-reads each LiveData and also applies the divider and colour settings that no
                // other bit triggers.
                mDirtyFlags = 0x80L;
        }
        // The include binds its own views, so it must be invalidated separately.
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, since executeBindings runs it at the
        // end of each pass.
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false so the caller knows this
        // layout lacks that variable, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((ClosedCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClosedCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every read mask, so a new or null model makes executeBindings re-read and
            // re-register all five LiveData. With a null model every bound value falls back to
            // null, false or INVISIBLE.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the include observing LiveData under the same owner as this binding.
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Each case sets that slot's dirty bit, and a true return lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUiStateHasMore((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCourses((LiveData<List<MyCourse>>) object, fieldId);
            case 4 :
                return onChangeViewModelItemCount((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeEmptyStateBinding((MainBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(LiveData<Boolean> ViewModelEmptyState, int fieldId) {
        // Only fieldId 0, the whole-value change, dirties the binding; other ids return false and
        // leave mDirtyFlags as it was, here and in the handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateHasMore(LiveData<Boolean> ViewModelUiStateHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourses(LiveData<List<MyCourse>> ViewModelCourses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemCount(LiveData<Integer> ViewModelItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyStateBinding(MainBase EmptyStateBinding, int fieldId) {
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
        // Reading and clearing the flags under the lock means a change that arrives while views
        // are being bound sets a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelEmptyState = null;
        List<MyCourse> viewModelCoursesGetValue = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelUiStateHasMoreGetValue = false;
        ClosedCourseViewModel viewModel = this.mViewModel;
        LiveData<List<MyCourse>> viewModelCourses = null;
        boolean viewModelEmptyStateGetValue = false;
        int viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = 0;
        LiveData<Integer> viewModelItemCount = null;
        boolean viewModelLoadingGetValue = false;
        CastUiState viewModelUiState = null;
        LiveData<Boolean> viewModelUiStateHasMore = null;

        // 0xdf is every tracked bit except 0x20, so a change only inside the include skips all
        // view-model reads. Example: loading emits true and sets 0x2. Here 0x2 & 0xdf is nonzero,
        // 0xdc, 0xc1 and 0xcc miss, and 0xc2 hits, so only loading is read and only the spinner
        // and bindLoading are applied.
        if ((dirtyFlags & 0xdfL) != 0) {
            // 0xdc is the union of the hasMore/courses mask 0xcc and the itemCount mask 0xd0, so
            // the pager is read whenever either of them needs it.
            if ((dirtyFlags & 0xdcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getPager();
                }
                // Courses and hasMore share mask 0xcc because bindItemsWithMore takes both, so a
                // change in either one re-reads the other.
                if ((dirtyFlags & 0xccL) != 0) {
                    if (viewModelUiState != null) {
                        // read viewModel.uiState.hasMore
                        viewModelUiStateHasMore = (LiveData<Boolean>) viewModelUiState.getHasMore();
                    }
                    // This re-points slot 2 to the current hasMore LiveData, or clears it when
                    // that is null, so later changes arrive as onFieldChange case 2.
                    updateLiveDataRegistration(2, viewModelUiStateHasMore);
                    // read viewModel.uiState.hasMore.getValue()
                    viewModelUiStateHasMoreGetValue = ViewDataBinding.safeUnbox(viewModelUiStateHasMore != null ? viewModelUiStateHasMore.getValue() : null);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelUiState != null) {
                        // read viewModel.uiState.itemCount
                        viewModelItemCount = (LiveData<Integer>) viewModelUiState.getItemCount();
                    }
                    updateLiveDataRegistration(4, viewModelItemCount);
                    if (viewModelItemCount != null) {
                        // read viewModel.uiState.itemCount.getValue()
                        viewModelItemCount.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(0, viewModelEmptyState);
                // read viewModel.emptyState.getValue()
                viewModelEmptyStateGetValue = ViewDataBinding.safeUnbox(viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelLoadingGetValue) {
                            // Bits 0x200 and 0x100 record which branch of the visibility
                            // expression holds, as flags 9 and 8 of the flag map; they are set
                            // only on this local copy.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xccL) != 0) {
                if (viewModel != null) {
                    // read viewModel.courses
                    viewModelCourses = viewModel.getMyCourses();
                }
                // Slot 3 tracks the course list, so a new list value re-enters through
                // onFieldChange case 3 with bit 0x8.
                updateLiveDataRegistration(3, viewModelCourses);
                if (viewModelCourses != null) {
                    // read viewModel.courses.getValue()
                    viewModelCoursesGetValue = viewModelCourses.getValue();
                }
            }
        }
        // Each view update runs after all reads, guarded by the same mask that read its input.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingGetValueViewVISIBLEViewINVISIBLE);
            RecyclerViewBindingAdapters.bindLoading(this.recyclerView, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The adapter receives the itemCount LiveData itself, not the value read from it
            // above.
            RecyclerViewBindingAdapters.bindCountOfItem(this.recyclerView, viewModelItemCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the full-invalidation bit drives this, since the divider drawable and colour
            // array come from resources and do not depend on the view model.
            RecyclerViewBindingAdapters.bindItemDecoration(this.recyclerView, AppCompatResources.getDrawable(this.recyclerView.getContext(), R.drawable.list_item_horizontal_divider), true, true);
            SwipeRefreshBindingAdapters.bindColorSchemeColors(this.refreshLayout, this.refreshLayout.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The no-course message is passed with the emptyState flag, which is false when the
            // model or its value is missing.
            RecyclerViewBindingAdapters.bindEmptyState(this.recyclerView, this.recyclerView.getResources().getString(R.string.message_no_course_data), viewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            // Both values are passed together. With no model the list is null and hasMore is
            // false.
            RecyclerViewBindingAdapters.bindItemsWithMore(this.recyclerView, viewModelCoursesGetValue, viewModelUiStateHasMoreGetValue);
        }
        // The include's pending bindings run right after this binding's own, in the same pass.
        executeBindingsOn(emptyStateBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyState
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.uiState.hasMore
        flag 3 (0x8L): viewModel.courses
        flag 4 (0x10L): viewModel.uiState.itemCount
        flag 5 (0x20L): emptyStateBinding
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
