/*
 * Binds the teacher news screen to three LiveData values of its view model: an empty-state flag,
 * the news list and a loading flag. executeBindings registers an observer on each LiveData in
 * local slots 0 to 2. When one emits, onFieldChange sets its dirty bit and the library schedules a
 * rebind, so only the views tied to that value are refreshed. Setting a new view model marks all
 * three values for re-fetching and re-registration. A full rebind also applies the list divider
 * and the refresh colors, which do not change afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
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
import net.sysalin.smartlearning.ui.notify.news.TeacherNewsItemViewModel;

public class TeacherNewsBindingImpl extends TeacherNewsBinding {

    /**
     * Bits: 0x1 empty state, 0x2 news, 0x4 loading, 0x8 view model and 0x10 full rebind;
     * invalidateAll sets only 0x10.
     */
    public long mDirtyFlags = -1L;

    public TeacherNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TeacherNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves the observer slots that updateLiveDataRegistration
        // uses.
        super(bindingComponent, root, 3, (MySpinKitView) bindings[2], (RecyclerView) bindings[1],
                (SwipeRefreshLayout) bindings[0]);
        this.loadingView.setTag(null);
        this.newsList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((TeacherNewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 is the empty state, 1
        // the news and 2 the loading flag; returning true asks the library to rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelNewsEmptyState((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelNews((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewsEmptyState(LiveData<Boolean> ViewModelNewsEmptyState, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1; any other field id returns
        // false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNews(MutableLiveData ViewModelNews, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TeacherNewsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherNewsItemViewModel viewModel = mViewModel;
        boolean viewModelNewsEmptyStateGetValue;
        List viewModelNewsGetValue;
        int viewModelLoadingVisibility;

        // Each mask combines the value's own bit with 0x8 and 0x10, so a new view model or a full
        // rebind refreshes every value. Example: the news LiveData emits, giving flags 0x2; 0x2 &
        // 0x1a is nonzero and the other masks give zero, so only the list items are rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelNewsEmptyState = null;
                if (viewModel != null) {
                    viewModelNewsEmptyState = viewModel.getEmptyState();
                }
                // Re-points slot 0 to the current view model's LiveData and drops the old
                // observer; a null view model passes null, which leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelNewsEmptyState);
                // safeUnbox turns a null or unset value into false.
                viewModelNewsEmptyStateGetValue = ViewDataBinding.safeUnbox(
                        viewModelNewsEmptyState != null ? viewModelNewsEmptyState.getValue() : null);
            }
            else {
                viewModelNewsEmptyStateGetValue = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelNews = null;
                if (viewModel != null) {
                    viewModelNews = viewModel.getNews();
                }
                updateLiveDataRegistration(1, viewModelNews);
                // A missing view model and an unset list both give bindItems a null list.
                if (viewModelNews != null) {
                    viewModelNewsGetValue = (List) viewModelNews.getValue();
                }
                else {
                    viewModelNewsGetValue = null;
                }
            }
            else {
                viewModelNewsGetValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-registering the same LiveData keeps it observed, so later emissions keep
                // setting bit 0x4.
                updateLiveDataRegistration(2, viewModelLoading);
                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(
                        viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (viewModelLoadingGetValue) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                // the loading view stays laid out while hidden
                viewModelLoadingVisibility = viewModelLoadingGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                viewModelLoadingVisibility = 0;
            }
        }
        else {
            viewModelNewsGetValue = null;
            viewModelLoadingVisibility = 0;
            viewModelNewsEmptyStateGetValue = false;
        }
        // Each view update reuses its value's mask, so a default picked under a false mask never
        // reaches a view.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loadingView.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            RecyclerViewBindingAdapters.bindItems(this.newsList, viewModelNewsGetValue);
        }
        // Only bit 0x10 guards these, so the divider and the color scheme are applied after the
        // constructor or a later invalidateAll, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {
            RecyclerView newsList4 = this.newsList;
            RecyclerViewBindingAdapters.bindItemDecoration(newsList4, AppCompatResources.getDrawable(newsList4.getContext(), R.drawable.list_item_horizontal_divider), false, true);
            SwipeRefreshLayout refreshLayout3 = this.refreshLayout;
            SwipeRefreshBindingAdapters.bindColorSchemeColors(refreshLayout3, refreshLayout3.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerView newsList2 = this.newsList;
            // The empty-state message text is fixed; only the boolean from the view model varies.
            RecyclerViewBindingAdapters.bindEmptyState(newsList2, newsList2.getResources().getString(R.string.message_no_teacher_news), viewModelNewsEmptyStateGetValue);
        }
    }
}
