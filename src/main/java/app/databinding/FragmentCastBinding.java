/*
 * Binds a cast-list view model to a swipe-to-refresh RecyclerView, a loading view and an included
 * offline layout. executeBindings reads the view model's LiveData values (cast list, paging
 * hasMore and itemCount, empty state, empty-state helper) and passes them to binding adapters.
 * Each observed LiveData is registered under a local field id. When one changes, onFieldChange
 * sets that field's bit in mDirtyFlags and the base class schedules a rebind. setViewModel and
 * invalidateAll set their own bits. executeBindings takes and clears the flags under the object's
 * lock and updates only the views whose mask overlaps them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits used throughout: 0x1 emptyState, 0x2 emptyStateHelper, 0x4 pagingHelper.hasMore, 0x8
 * castList, 0x10 pagingHelper.itemCount, 0x20 the included layoutEmpty, 0x40 a new view model,
 * 0x80 a full invalidate. mDirtyFlags starts with every bit set, and the constructor's
 * invalidateAll narrows it to 0x80.
 */
public class FragmentCastBinding extends CastBinding {

    /**
     * Describes the include: the FrameLayout in slot 1 holds the fragment_offline layout, whose
     * binding lands in slot 6 of the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover indices 0 to 6, which the private constructor unpacks.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[]{"fragment_offline"},
            new int[]{6},
            new int[]{net.sysalin.smartlearning.android.R.layout.fragment_offline});
        // These views are found by id rather than by binding tag: the network error layout goes to
        // slot 4 and the snack bar layout to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.layout_network_error, 4);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.layout_snack_bar, 5);
    }

    public FragmentCastBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 7-element array by tag, include and
        // id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching onFieldChange cases 0 to 5. The
        // array indices must match the slots set up in the static block; for example, slot 6 is
        // the included offline binding.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[4]
            , (MainBase) bindings[6]
            , (android.view.View) bindings[5]
            , (net.sysalin.smartlearning.custom.MySpinKitView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Registers the included binding as a child so it follows this binding's rebind
        // scheduling.
        setContainedBinding(this.layoutEmpty);
        // The binding tags were only needed by mapBindings, so they are cleared here.
        this.loadingView.setTag(null);
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply everything, including the one-time divider and colour
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every mask tested in executeBindings includes 0x80, so a
                // full invalidate recomputes all values.
                mDirtyFlags = 0x80L;
        }
        // The included layout keeps its dirty bits in its own binding, so it must be invalidated
        // separately.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts, because executeBindings ends by
        // running it.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 belongs to this layout. Any other id returns false so the caller can
        // tell that nothing was applied.
        if (30 == variableId) {
            setViewModel((net.sysalin.smartlearning.ui.main.cast.CastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sysalin.smartlearning.ui.main.cast.CastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every value mask, so a new view model (or null) re-reads every
            // LiveData and re-registers the observers. The 0x80-only setup does not run again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the included layout too, so its LiveData bindings observe with the same owner.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0 to 4) or the contained
     * layout (5). A true result means a bit was set and a rebind is due; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyStateHelper((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPagingHelperHasMore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCastList((androidx.lifecycle.LiveData<java.util.List<app.course.Cast>>) object, fieldId);
            case 4 :
                return onChangeViewModelPagingHelperItemCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeLayoutEmpty((MainBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyState, int fieldId) {
        // Only whole-object notifications (BR._all) mark the bit, and other field ids are ignored.
        // Each handler below follows the same rule with its own bit.
        if (fieldId == net.sysalin.smartlearning.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateHelper(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEmptyStateHelper, int fieldId) {
        if (fieldId == net.sysalin.smartlearning.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagingHelperHasMore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPagingHelperHasMore, int fieldId) {
        if (fieldId == net.sysalin.smartlearning.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCastList(androidx.lifecycle.LiveData<java.util.List<app.course.Cast>> ViewModelCastList, int fieldId) {
        if (fieldId == net.sysalin.smartlearning.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagingHelperItemCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPagingHelperItemCount, int fieldId) {
        if (fieldId == net.sysalin.smartlearning.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(MainBase LayoutEmpty, int fieldId) {
        if (fieldId == net.sysalin.smartlearning.android.BR._all) {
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
            // The flags are swapped out under the lock, so a change that arrives during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sysalin.smartlearning.ui.main.cast.CastViewModel viewModel = mViewModel;
        java.util.List<app.course.Cast> viewModelCastListGetValue = null;
        boolean viewModelPagingHelperHasMoreGetValue;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPagingHelperItemCount;
        boolean viewModelEmptyStateGetValue;
        int emptyStateHelperViewVISIBLEViewINVISIBLE;

        // 0xdf is every bit except 0x20. A change in only the included layout skips all view-model
        // reads and reaches just executeBindingsOn below.
        if ((dirtyFlags & 0xdfL) != 0) {
            // 0xdc is 0x80, 0x40, 0x10, 0x8 and 0x4. pagingHelper is read whenever hasMore,
            // castList or itemCount may be bound; castList is in the set because it is bound
            // together with hasMore.
            if ((dirtyFlags & 0xdcL) != 0) {
                // read viewModel.pagingHelper
                paging.CastUiState viewModelPagingHelper = ((viewModel != null) ? viewModel.getPagingHelper() : null);
                // hasMore and castList share the mask 0xcc because bindItemsWithMore takes both.
                // For example, a castList change (0x8) alone still re-reads hasMore, so the
                // adapter always gets a current pair.
                if ((dirtyFlags & 0xccL) != 0) {
                    // read viewModel.pagingHelper.hasMore
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPagingHelperHasMore = ((viewModelPagingHelper != null) ? ((androidx.lifecycle.LiveData<java.lang.Boolean>) viewModelPagingHelper.getHasMore()) : null);
                    // Moves the observer in slot 2 to the current LiveData, or drops it when null,
                    // so later changes arrive through onFieldChange case 2. A missing value
                    // unboxes to false.
                    updateLiveDataRegistration(2, viewModelPagingHelperHasMore);
                    // read viewModel.pagingHelper.hasMore.getValue()
                    viewModelPagingHelperHasMoreGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelPagingHelperHasMore != null) ? viewModelPagingHelperHasMore.getValue() : null));
                } else {
                    viewModelPagingHelperHasMoreGetValue = false;
                }
                // 0xd0 is itemCount, a new view model or a full invalidate.
                if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.pagingHelper.itemCount
                    viewModelPagingHelperItemCount = ((viewModelPagingHelper != null) ? ((androidx.lifecycle.LiveData<java.lang.Integer>) viewModelPagingHelper.getItemCount()) : null);
                    // bindCountOfItem is later handed the LiveData itself, not its value.
                    updateLiveDataRegistration(4, viewModelPagingHelperItemCount);
                    if (viewModelPagingHelperItemCount != null) {
                        viewModelPagingHelperItemCount.getValue();
                    }
                } else {
                    // This null is only seen under the same 0xd0 test below, so no adapter call
                    // receives it.
                    viewModelPagingHelperItemCount = null;
                }
            } else {
                viewModelPagingHelperItemCount = null;
                viewModelPagingHelperHasMoreGetValue = false;
            }
            // 0xc1 is emptyState, a new view model or a full invalidate. A missing view model or
            // LiveData gives false.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.emptyState
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyState = ((viewModel != null) ? viewModel.getEmptyState() : null);
                updateLiveDataRegistration(0, viewModelEmptyState);
                // read viewModel.emptyState.getValue()
                viewModelEmptyStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelEmptyState != null) ? viewModelEmptyState.getValue() : null));
            } else {
                viewModelEmptyStateGetValue = false;
            }
            // Example: a helper value of true makes loadingView VISIBLE, while false or a missing
            // value makes it INVISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.emptyStateHelper
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyStateHelper = ((viewModel != null) ? viewModel.getEmptyStateHelper() : null);
                updateLiveDataRegistration(1, viewModelEmptyStateHelper);
                // read viewModel.emptyStateHelper.getValue()
                boolean viewModelEmptyStateHelperGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelEmptyStateHelper != null) ? viewModelEmptyStateHelper.getValue() : null));
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelEmptyStateHelperGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.emptyStateHelper.getValue() ? View.VISIBLE : View.INVISIBLE
                    emptyStateHelperViewVISIBLEViewINVISIBLE = ((viewModelEmptyStateHelperGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            } else {
                // This 0 is never applied, because loadingView is only set under the same 0xc2
                // test.
                emptyStateHelperViewVISIBLEViewINVISIBLE = 0;
            }
            // Uses 0xcc rather than a castList-only mask, so the list is re-read whenever hasMore
            // is.
            if ((dirtyFlags & 0xccL) != 0) {
                // read viewModel.castList
                androidx.lifecycle.LiveData<java.util.List<app.course.Cast>> viewModelCastList = ((viewModel != null) ? viewModel.getCastList() : null);
                updateLiveDataRegistration(3, viewModelCastList);
                // With no view model or LiveData, the list stays null.
                if (viewModelCastList != null) {
                    // read viewModel.castList.getValue()
                    viewModelCastListGetValue = viewModelCastList.getValue();
                }
            }
        } else {
            // Reached only when just 0x20 is dirty. These defaults feed no adapter call, because
            // every call below except executeBindingsOn needs a bit inside 0xdf.
            viewModelCastListGetValue = null;
            viewModelPagingHelperItemCount = null;
            viewModelPagingHelperHasMoreGetValue = false;
            viewModelEmptyStateGetValue = false;
            emptyStateHelperViewVISIBLEViewINVISIBLE = 0;
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            this.loadingView.setVisibility(emptyStateHelperViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            app.databinding2.RecyclerViewBindingAdapters.bindCountOfItem(this.recyclerView, viewModelPagingHelperItemCount);
        }
        // The divider drawable and swipe colours depend on no variable, so they run only on a full
        // invalidate (0x80), never on a view-model change.
        if ((dirtyFlags & 0x80L) != 0) {
            app.databinding2.RecyclerViewBindingAdapters.bindItemDecoration(this.recyclerView, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.recyclerView.getContext(), net.sysalin.smartlearning.android.R.drawable.list_item_horizontal_divider)
                , true, true);
            app.databinding2.SwipeRefreshBindingAdapters.bindColorSchemeColors(this.swipeRefreshLayout, this.swipeRefreshLayout.getResources().getIntArray(net.sysalin.smartlearning.android.R.array.swipe_refresh_color_scheme));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The message text comes from resources, and the flag comes from emptyState.
            app.databinding2.RecyclerViewBindingAdapters.bindEmptyState(this.recyclerView, this.recyclerView.getResources().getString(net.sysalin.smartlearning.android.R.string.message_no_cast_data), viewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            app.databinding2.RecyclerViewBindingAdapters.bindItemsWithMore(this.recyclerView, viewModelCastListGetValue, viewModelPagingHelperHasMoreGetValue);
        }
        // Runs the included offline layout's pending bindings after this layout's own, on every
        // pass.
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
