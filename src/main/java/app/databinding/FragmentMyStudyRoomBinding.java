/*
 * Binds the study-room list screen, made up of a swipe-refresh wrapper, a RecyclerView and a
 * loading spinner. They are driven by four LiveData values from MyStudyRoomViewModel and its
 * paging object: empty state, loading, has-more and item count. Setting the view model, a LiveData
 * change or invalidateAll sets bits in dirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits, then re-reads and re-registers only the affected LiveData. It passes the
 * results to the RecyclerView and swipe-refresh binding adapters and to the list's
 * LoadMoreAdapter.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomViewModel;
import paging.CastUiState;
import app.recycler.LoadMoreAdapter;

public class FragmentMyStudyRoomBinding extends MyStudyRoomBinding {

    /**
     * Only the snackbar layout is found by id, into slot 4; slots 0 to 3 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0b1 to 0b1000 mark changes in the empty, loading, has-more and count LiveData (observer
     * slots 0 to 3). 0b10000 marks a new view model and 0b100000 a full invalidation.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_snack_bar, 4);
    }

    public FragmentMyStudyRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolve the bound views once and hand them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMyStudyRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 4 gives one observer slot to each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4, (View) bindings[4], (MySpinKitView) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0]);
        dirtyFlags = -1L;
        loadingView.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        recyclerView.setTag(null);
        swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0b10000. That bit is in every mask except the resource-only one, so all four LiveData
     * are fetched from the new model and re-registered, but the divider and colours are not
     * reapplied.
     */
    @Override
    public void setViewModel(@Nullable MyStudyRoomViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b10000;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives mid-bind schedule
        // its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MyStudyRoomViewModel viewModel = this.mViewModel;
        int loadingViewVisibility = 0;
        // These locals start unassigned. Every path below, including the else branches, gives them
        // a value, so each is definitely assigned where the views are set.
        boolean viewModelPagingIsLoadingSafeUnbox;
        LiveData viewModelPagingCount;
        boolean viewModelIsEmptySafeUnbox;
        boolean viewModelIsLoadingSafeUnbox;

        long _flag_01 = dirtyFlags & 0b111111;
        if (_flag_01 != 0) {
            // Mask 0b111100 covers the has-more and count bits plus the view-model and invalidate
            // bits. getPaging() is read only in that case, and a null view model or paging object
            // leaves both LiveData null.
            long _flag_02 = dirtyFlags & 0b111100;
            if (_flag_02 != 0) {
                CastUiState viewModelPaging = null;
                if (viewModel != null) {
                    viewModelPaging = viewModel.getPaging();
                }

                long _flag_03 = dirtyFlags & 0b110100;
                // Mask 0b110100 covers the has-more bit, the view model and invalidation. Example:
                // if only the count changed, the flags are 0b1000. This block is then skipped, and
                // the apply step that would use its value is skipped as well.
                if (_flag_03 != 0) {
                    LiveData viewModelPagingIsLoading = null;
                    if (viewModelPaging != null) {
                        viewModelPagingIsLoading = (LiveData) viewModelPaging.getHasMore();
                    }
                    // getHasMore() goes into observer slot 2, so its changes come back through
                    // onFieldChange case 2 and set 0b100.
                    updateLiveDataRegistration(2, viewModelPagingIsLoading);
                    viewModelPagingIsLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelPagingIsLoading != null ? (Boolean) viewModelPagingIsLoading.getValue() : null);
                } else {
                    viewModelPagingIsLoadingSafeUnbox = false;
                }
                long _flag_04 = dirtyFlags & 0b111000;
                if (_flag_04 != 0) {
                    // The count LiveData is registered in slot 3, and the LiveData object itself
                    // is later handed to bindCountOfItem.
                    viewModelPagingCount = null;
                    if (viewModelPaging != null) {
                        viewModelPagingCount = (LiveData) viewModelPaging.getItemCount();
                    }
                    updateLiveDataRegistration(3, viewModelPagingCount);
                    if (viewModelPagingCount != null) {
                        Integer viewModelPagingCountInt = (Integer) viewModelPagingCount.getValue();
                    }
                } else {
                    viewModelPagingCount = null;
                }
            } else {
                viewModelPagingCount = null;
                viewModelPagingIsLoadingSafeUnbox = false;
            }

            long _flag_05 = dirtyFlags & 0b110001;
            if (_flag_05 != 0) {
                LiveData<Boolean> viewModelIsEmpty = null;
                if (viewModel != null) {
                    // Empty state uses observer slot 0; a null LiveData or a null value unboxes to
                    // false.
                    viewModelIsEmpty = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(0, viewModelIsEmpty);
                viewModelIsEmptySafeUnbox = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
            } else {
                viewModelIsEmptySafeUnbox = false;
            }

            long _flag_06 = dirtyFlags & 0b110010;
            if (_flag_06 != 0) {
                LiveData viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Loading uses observer slot 1; a null LiveData or a null value unboxes to false.
                updateLiveDataRegistration(1, viewModelIsLoading);
                viewModelIsLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0b110010) != 0L) {
                    if (viewModelIsLoadingSafeUnbox) {
                        dirtyFlags |= 0b10000000;
                    } else {
                        dirtyFlags |= 0b1000000;
                    }
                }

                // loadingViewVisibility starts at 0, which is View.VISIBLE, and becomes INVISIBLE
                // when not loading. INVISIBLE keeps the spinner's space in the layout.
                if (!viewModelIsLoadingSafeUnbox) {
                    loadingViewVisibility = View.INVISIBLE;
                }
            } else {
                viewModelIsLoadingSafeUnbox = false;
            }
        } else {
            viewModelPagingCount = null;
            viewModelIsLoadingSafeUnbox = false;
            viewModelPagingIsLoadingSafeUnbox = false;
            viewModelIsEmptySafeUnbox = false;
        }

        // The spinner and bindLoading are refreshed together from the same loading value.
        if ((dirtyFlags & 0b110010) != 0) {
            loadingView.setVisibility(loadingViewVisibility);

            RecyclerViewBindingAdapters.bindLoading(recyclerView, viewModelIsLoadingSafeUnbox);
        }
        if ((dirtyFlags & 0b111000) != 0) {
            // The count LiveData itself is handed to the adapter
            RecyclerViewBindingAdapters.bindCountOfItem(recyclerView, viewModelPagingCount);
        }
        // setHasMore is skipped when the RecyclerView has no adapter or its adapter is not a
        // LoadMoreAdapter. An adapter set later only gets the value on the next pass that carries
        // the has-more, view-model or invalidate bit.
        if ((dirtyFlags & 0b110100) != 0) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            LoadMoreAdapter loadMoreAdapter = adapter instanceof LoadMoreAdapter ? (LoadMoreAdapter) adapter : null;
            if (loadMoreAdapter != null) {
                loadMoreAdapter.setHasMore(viewModelPagingIsLoadingSafeUnbox);
            }
        }
        // Resource-based setup depends on 0b100000 alone, so it runs on the pass after
        // invalidateAll and not on data changes.
        if ((dirtyFlags & 0b100000) != 0) {
            RecyclerViewBindingAdapters.bindItemDecoration(recyclerView, AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.list_item_horizontal_divider), true, true);
            SwipeRefreshBindingAdapters.bindColorSchemeColors(swipeRefresh, swipeRefresh.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
        // The no-data message is read from resources on each such pass and applied according to
        // the empty flag.
        if ((dirtyFlags & 0b110001) != 0) {
            RecyclerViewBindingAdapters.bindEmptyState(recyclerView, recyclerView.getResources().getString(R.string.message_no_in_class_course_data), viewModelIsEmptySafeUnbox);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0b100000, which is in every mask, so the next pass refreshes everything, including
     * the divider and colours.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b100000;
        }
        requestRebind();
    }

    /**
     * Slots 0 to 3 follow the registration order in executeBindings. A fieldId of 0, which the
     * library uses for a LiveData change, sets that slot's bit (0b1 to 0b1000) and returns true;
     * other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    LiveData<Boolean> viewModelIsEmpty0 = (LiveData<Boolean>) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0b0001;
                        }
                        return true;
                    }
                    return false;
                }
            case 1:
                {
                    LiveData viewModelIsLoading1 = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0b0010;
                        }
                        return true;
                    }
                    return false;
                }
            case 2:
                {
                    LiveData viewModelPagingIsLoading2 = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0b0100;
                        }
                        return true;
                    }
                    return false;
                }
            case 3:
                {
                    LiveData viewModelPagingCount3 = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0b1000;
                        }
                        return true;
                    }
                    return false;
                }
        }
        return false;
    }

    /**
     * Accepts only id 30, the id setViewModel notifies; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variusSet = true;
        if (30 == variableId) {
            setViewModel((MyStudyRoomViewModel) variable);
        } else {
            variusSet = false;
        }
        return variusSet;
    }
}
