/*
 * Binds a course-detail screen. A view model supplies two LiveData<Boolean> values: one drives the
 * loading indicator's visibility and the other drives the recycler view's empty-state message,
 * while the divider and refresh colours are applied once. setViewModel and onFieldChange each OR a
 * bit into dirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits
 * and updates only the views whose bits are set. The bits are 0x1 for an empty-state change, 0x2
 * for a loading change, 0x4 for a replaced view model and 0x8 for full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import net.sysalin.smartlearning.android.R;

import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;

public class CourseDetailBinding extends CourseDetailBindingBase {
    @Nullable
    public static final android.util.SparseIntArray viewIds;
    static {
        // Maps the ids of views found without binding tags to their slots in the seven-entry array
        // built by mapBindings; the other slots are filled from the views' binding tags.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.container, 4);
        viewIds.put(net.sysalin.smartlearning.android.R.id.toolBar, 5);
        viewIds.put(net.sysalin.smartlearning.android.R.id.toolBarUnderline, 6);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8; it is
     * read and written only under this object's lock.
     */
    public long dirtyFlags = -1;

    public CourseDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of view slots, and null means the layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private CourseDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the LiveData registrations 0 and 1
        // made in executeBindings.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[4]
                        , (net.sysalin.smartlearning.custom.MySpinKitView) bindings[3]
                        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                        , (androidx.appcompat.widget.Toolbar) bindings[5]
                        , (android.view.View) bindings[6]
                );
        // Clears the tags used to find these views, now that the views are held as fields.
        this.loadingView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        androidx.coordinatorlayout.widget.CoordinatorLayout oldlocal = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        oldlocal.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // The first full pass only happens because of this call; without it the views would stay
        // unbound until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone is part of every mask tested in
                // executeBindings (0xd, 0xe and 0x8), so every view is refreshed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change was recorded that executeBindings has not consumed
            // yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the only one this layout accepts; any other id returns false so the
        // caller can tell it was ignored.
        if (30 == variableId) {
            setViewModel((net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel ViewModel) {
        // The field is stored before the bit is set, so the next executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration index: 0 is the empty-state LiveData and 1 is the
        // loading LiveData. Returning true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObserveEmptyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObserveEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelObserveEmptyState, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, marks the empty-state bit;
        // anything else is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        LiveData<Boolean> viewModelObserveEmptyState = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingBoolean = false;
        net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel viewModel = mViewModel;

        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views are updated
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsEmpty = false;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. For example, after setViewModel the flags are 0x4, so 0x4 & 0xd
            // is non-zero and the empty state is re-read, while the 0x8-only block below is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    viewModelObserveEmptyState = ((viewModel != null) ? (viewModel.observeEmptyState()) : (null));
                    // Moves the slot-0 observer to the current model's LiveData, or drops it when
                    // that is null, so onFieldChange reports the right source.
                    this.updateLiveDataRegistration(0, viewModelObserveEmptyState);
                    // safeUnbox turns a null value into false, so a missing model or an unset
                    // LiveData counts as not empty.
                    viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelObserveEmptyState != null ? viewModelObserveEmptyState.getValue() : null);
            }
            // 0xe is 0x2|0x4|0x8, applying the same rule to the loading value.
            if ((dirtyFlags & 0xeL) != 0) {
                    viewModelLoading = ((viewModel != null) ? (viewModel.getLoading()) : (null));
                    this.updateLiveDataRegistration(1, viewModelLoading);
                    viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                    if(viewModelLoadingBoolean) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }

                    // INVISIBLE rather than GONE keeps the indicator's space in the layout; a null
                    // or false loading value hides it.
                    viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        // Only full invalidation applies the divider decoration and the refresh colour scheme,
        // since neither reads the model.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerViewBindingAdapters.bindItemDecoration(this.recyclerView, AppCompatResources.getDrawable(this.recyclerView.getContext(), net.sysalin.smartlearning.android.R.drawable.list_item_horizontal_divider), true, true);
            SwipeRefreshBindingAdapters.bindColorSchemeColors(this.refreshLayout, this.refreshLayout.getResources().getIntArray(net.sysalin.smartlearning.android.R.array.swipe_refresh_color_scheme));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the message_invalid_course_info string together with the empty flag computed
            // above, which is false when the model is null.
            RecyclerViewBindingAdapters.bindEmptyState(this.recyclerView, this.recyclerView.getResources().getString(net.sysalin.smartlearning.android.R.string.message_invalid_course_info), viewModelIsEmpty);
        }
    }
}
