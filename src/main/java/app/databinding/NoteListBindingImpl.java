/*
 * Binds a NoteItemViewModel to a swipe-refresh note list with a loading spinner and an empty-state
 * message. Setting the model, or a change in the notes, emptyState or loading LiveData, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits, then
 * re-reads and re-registers only the LiveData whose bits are set. It applies the results through
 * RecyclerViewBindingAdapters, and applies the swipe colour scheme only on a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.notify.note.NoteItemViewModel;

public class NoteListBindingImpl extends NoteListBinding {

    public NoteListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots and no includes: index 0 is the SwipeRefreshLayout, 1 the RecyclerView and 2
        // the spinner, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private NoteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observation slots: 0 notes, 1 emptyState, 2 loading, the same numbers used by
        // onFieldChange and updateLiveDataRegistration.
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
                // 0x10 is in every mask, so a full invalidation re-reads all three LiveData and
                // also reapplies the colour scheme.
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
        // 30 is the viewModel variable id, the same id that ClosedCourseBindingImpl uses.
        if (30 == variableId) {
            setViewModel((NoteItemViewModel) variable);
        }
        else {
            // Any other id returns false, so callers see the variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoteItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x19, 0x1a and 0x1c, so a new or null model re-reads all three
            // LiveData but leaves the colour scheme, which only 0x10 drives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Notes arrive as a raw MutableLiveData, so no element type is checked on the way
                // in.
                return onChangeViewModelNotes((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyState((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotes(MutableLiveData ViewModelNotes, int fieldId) {
        // Only fieldId 0, the whole-value change, dirties the binding; the other handlers follow
        // the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(LiveData<Boolean> ViewModelEmptyState, int fieldId) {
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
            // Reading and clearing under the lock lets a change that arrives mid-bind set a new
            // bit and cause another pass, rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List viewModelNotesGetValue = null;
        LiveData viewModelNotes = null;
        boolean viewModelEmptyStateGetValue = false;
        int viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = 0;
        NoteItemViewModel viewModel = this.mViewModel;
        LiveData<Boolean> viewModelEmptyState = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValue = false;

        // 0x1f is every tracked bit. Example: emptyState emits true and sets 0x2; only 0x1a
        // matches among the inner masks, so only emptyState is read and only bindEmptyState runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                }
                // Slot 0 is pointed at the current notes LiveData, or cleared when there is none,
                // so later list changes come back as onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelNotes);
                if (viewModelNotes != null) {
                    // read viewModel.notes.getValue()
                    viewModelNotesGetValue = (List) viewModelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(1, viewModelEmptyState);
                // read viewModel.emptyState.getValue()
                viewModelEmptyStateGetValue = ViewDataBinding.safeUnbox(viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);

                // 0x40 and 0x20 record which branch of the visibility expression holds, as flags 6
                // and 5 of the flag map; they change only this local copy.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loadingView.setVisibility(viewModelLoadingGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The list is null when there is no model or no value yet.
            RecyclerViewBindingAdapters.bindItems(this.recyclerView, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The no-note message is paired with the emptyState flag, which is false without a
            // model.
            RecyclerViewBindingAdapters.bindEmptyState(this.recyclerView, this.recyclerView.getResources().getString(R.string.message_no_note), viewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidation applies the colours, since they come from a resource array
            // and not from the model.
            SwipeRefreshBindingAdapters.bindColorSchemeColors(this.refreshLayout, this.refreshLayout.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notes
        flag 1 (0x2L): viewModel.emptyState
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
