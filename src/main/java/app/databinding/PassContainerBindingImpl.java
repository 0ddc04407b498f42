/*
 * Binds a course-selection screen to a PassContainerViewModel and keeps a RecyclerView, swipe
 * refresh, loading view and selection counter in step with the view model's LiveData. setViewModel
 * and the seven LiveData change handlers each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits, re-registers the LiveData it reads in slots 0 to 6, and
 * updates only the affected views. A tap on the container runs onClick, which checks the pass and
 * the selection and either posts an event to the view model or submits the selected course codes
 * through the pass repository.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.course.CourseInPass;
import app.course.PassInfo;
import app.databinding2.RecyclerViewBindingAdapters;
import app.databinding2.SwipeRefreshBindingAdapters;
import app.event.SingleEvent;
import app.pass.ui.PassContainerObserver;
import app.preferences.AppPreferences;
import app.callback.ClickListener;
import paging.CastUiState;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerViewModel;

public class PassContainerBindingImpl extends PassContainerBinding implements ClickListener.ClickHandler {

    /**
     * Ids of views that have no binding expressions, which get slots 6 to 10 in the bindings
     * array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Pending-work bits: 0x1 empty state, 0x2 loading, 0x4 pager hasMore, 0x8 items, 0x10 isReady,
     * 0x20 pager item count, 0x40 selected items, 0x80 view model, 0x100 full rebind. Every read
     * and write is done inside synchronized(this).
     */
    public long mDirtyFlags = -1;

    /**
     * executeBindings fills this view with the number of selected courses and hides it when none
     * are selected.
     */
    @NonNull
    public final TextView emptyText;

    static {
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolBar, 7);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.title, 8);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.container, 9);
        sViewsWithIds.put(R.id.tvAddCourse, 10);
    }

    public PassContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PassContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 local fields, one for each LiveData slot used with updateLiveDataRegistration
        // and dispatched in onFieldChange.
        super(bindingComponent, root, 7
                , (AppBarLayout) bindings[6]
                , (FrameLayout) bindings[9]
                , (RelativeLayout) bindings[3]
                , (MySpinKitView) bindings[5]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[8]
                , (Toolbar) bindings[7]
                , (TextView) bindings[10]
        );
        this.container.setTag(null);
        this.loadingView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first pass, which attaches the click listener
        // and applies the one-time list and refresh styling.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With no view model the tap does nothing.
        final PassContainerViewModel viewModel = mViewModel;
        boolean condition = viewModel != null;
        if (condition) {

            HashMap<String, CourseInPass> hashMap = viewModel.getSelectedItems().getValue();
            // A null selection is treated as an empty map, so the size checks below need no null
            // test.
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            final PassInfo passInfo = viewModel.getUserInfo().getValue();
            /*
             * 3: no pass info, 0: nothing selected,
             * 1: selection exceeds the remaining count, 2: submit
             */
            int isValid;
            // Order matters: a missing pass wins over an empty selection, which wins over the
            // capacity check. Capacity is only checked for type "BIG". With countOfMax 10 and
            // countOfInBox 8 there is room for 2, so 3 selected gives 1 and 2 selected gives 2.
            if (passInfo == null) {
                isValid = 3;
            } else if (hashMap.size() == 0) {
                isValid = 0;
            } else if (Objects.equals(passInfo.getType(), "BIG") && (passInfo.getCountOfMax() - passInfo.getCountOfInBox() < hashMap.size())) {
                isValid = 1;
            } else {
                isValid = 2;
            }
            switch (isValid) {
                case 0:
                    // An empty selection posts a one-shot true to errorState.
                    viewModel.getErrorState().setValue(new SingleEvent<>(Boolean.TRUE));
                    break;
                case 1:
                    // A selection larger than the remaining count posts a one-shot true to
                    // message.
                    viewModel.getMessage().setValue(new SingleEvent<>(Boolean.TRUE));
                    break;
                case 2:
                    // Submission is skipped while the view model reports loading, or while
                    // loading2 already holds a true event. loading2 is set to true before the
                    // request, so later taps return here until that value changes.
                    if (!viewModel.isLoading()) {
                        SingleEvent loading = viewModel.getLoading2().getValue();
                        if (loading == null || !(Boolean) loading.getContent()) {
                            viewModel.getLoading2().setValue(new SingleEvent<>(Boolean.TRUE));
                            HashMap<String, String> params = new HashMap<>();
                            // The request sends the account key from AppPreferences, mode "ins",
                            // the pass's payment number, sale number and pass code, and the
                            // selected course codes.
                            params.put("acc_key", AppPreferences.INSTANCE.getAccKey());
                            params.put("mode", "ins");
                            PassInfo payInfo = viewModel.getUserInfo().getValue();
                            params.put("pay_no", String.valueOf(payInfo != null ? Integer.valueOf(payInfo.getPayNo()) : null));
                            PassInfo saleInfo = viewModel.getUserInfo().getValue();
                            params.put("sal_no", String.valueOf(saleInfo != null ? Integer.valueOf(saleInfo.getSalNo()) : null));
                            PassInfo passCodeInfo = viewModel.getUserInfo().getValue();
                            params.put("pass_cd", String.valueOf(passCodeInfo != null ? passCodeInfo.getPassCode() : null));
                            HashMap<String, CourseInPass> selected = viewModel.getSelectedItems().getValue();
                            String courseCodes;
                            // Course codes are joined with commas in HashMap iteration order,
                            // which is unspecified. For example, codes A and B give either "A,B"
                            // or "B,A". A null map sends an empty string.
                            if (selected != null) {
                                ArrayList<String> codes = new ArrayList<>(selected.size());
                                for (Map.Entry<String, CourseInPass> entry : selected.entrySet()) {
                                    codes.add(entry.getValue().getCourseCode());
                                }
                                courseCodes = String.join(",", codes);
                            } else {
                                courseCodes = "";
                            }
                            params.put("chr_cds", courseCodes);
                            // The request runs on the io scheduler, and its result is delivered on
                            // the main thread to a PassContainerObserver built from the view
                            // model. The Disposable is collected in the view model's disposables.
                            Disposable subscription = viewModel.getPassRepository().putPassCourse(params)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PassContainerObserver<>(viewModel));
                            viewModel.getDisposables().add(subscription);
                        }
                    }
                    break;
                case 3:
                    // With no pass info the tap is ignored.
                    break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable PassContainerViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 falls inside every mask in executeBindings, so a new view model re-reads
            // and re-registers all seven LiveData sources. It is outside 0x100, so the one-time
            // setup is not repeated.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives during the pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final PassContainerViewModel viewModel = mViewModel;

        HashMap<String, CourseInPass> selectedItems = null;
        boolean runIfEmpty;
        boolean empty;
        List<CourseInPass> items;
        int selectedCountVisibility;
        String selectedCountText;
        LiveData<Integer> listSizeObj;
        boolean loading;
        int loadingViewVisibility;

        // Mask 0x1ff covers every input bit, so the pass skips all reads when only the expansion
        // bits above 0x100 are set.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The pager is read when the view model, pager hasMore, items or item count changed,
            // because both pager values below are taken from it.
            if ((dirtyFlags & 0x1acL) != 0) {
                CastUiState pagerObj = null;
                if (viewModel != null) {
                    // read viewModel.pager
                    pagerObj = viewModel.getPager();
                }

                if ((dirtyFlags & 0x18cL) != 0) {
                    LiveData<Boolean> runIfEmptyObj = null;
                    if (pagerObj != null) {
                        // read viewModel.pager.runIfEmpty
                        runIfEmptyObj = pagerObj.getHasMore();
                    }
                    // updateLiveDataRegistration observes the given LiveData in slot 2, replacing
                    // any earlier one, and stops observing when it is null. A missing source or an
                    // unset value unboxes to false.
                    updateLiveDataRegistration(2, runIfEmptyObj);
                    runIfEmpty = ViewDataBinding.safeUnbox(runIfEmptyObj != null ? runIfEmptyObj.getValue() : null);
                } else {
                    runIfEmpty = false;
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    listSizeObj = null;
                    if (pagerObj != null) {
                        // read viewModel.pager.listSize
                        listSizeObj = pagerObj.getItemCount();
                    }
                    // The item count is handed to the adapter as the LiveData itself, not its
                    // current value.
                    updateLiveDataRegistration(5, listSizeObj);

                    if (listSizeObj != null) {
                        listSizeObj.getValue();
                    }
                } else {
                    listSizeObj = null;
                }
            } else {
                listSizeObj = null;
                runIfEmpty = false;
            }
            // Empty state comes from slot 0; a null source or value reads as false.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Boolean> emptyObj = null;
                if (viewModel != null) {
                    emptyObj = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(0, emptyObj);
                empty = ViewDataBinding.safeUnbox(emptyObj != null ? emptyObj.getValue() : null);
            } else {
                empty = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<Boolean> loadingObj = null;
                if (viewModel != null) {
                    loadingObj = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, loadingObj);
                // Loading comes from slot 1; a null source or value reads as false.
                loading = ViewDataBinding.safeUnbox(loadingObj != null ? loadingObj.getValue() : null);
            } else {
                loading = false;
            }
            // Items use the same mask as pager hasMore because bindItemsWithMore needs both values
            // in the same pass.
            if ((dirtyFlags & 0x18cL) != 0) {
                LiveData<List<CourseInPass>> itemsObj = null;
                if (viewModel != null) {
                    itemsObj = viewModel.getItems();
                }
                updateLiveDataRegistration(3, itemsObj);

                if (itemsObj != null) {
                    items = itemsObj.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // The loading view is VISIBLE only when isReady holds true; false, null or a missing
            // source leaves it INVISIBLE.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Boolean> isReadyObj = null;
                if (viewModel != null) {
                    isReadyObj = viewModel.isReady();
                }
                loadingViewVisibility = View.INVISIBLE;
                updateLiveDataRegistration(4, isReadyObj);
                boolean isReady = ViewDataBinding.safeUnbox(isReadyObj != null ? isReadyObj.getValue() : null);

                if ((dirtyFlags & 0x190L) != 0) {
                    if (isReady) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (isReady) {
                    loadingViewVisibility = View.VISIBLE;
                }
            } else {
                loadingViewVisibility = 0;
            }
            // For example, 3 selected courses give the text "3" and VISIBLE, while an empty or
            // null map gives "0" and GONE.
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<HashMap<String, CourseInPass>> selectedItemsObj = null;
                // read viewModel.selectedItems
                if (viewModel != null) {
                    selectedItemsObj = viewModel.getSelectedItems();
                }
                updateLiveDataRegistration(6, selectedItemsObj);

                if (selectedItemsObj != null) {
                    selectedItems = selectedItemsObj.getValue();
                }

                int size = selectedItems != null ? selectedItems.size() : 0;
                boolean hasSelection = size > 0;
                selectedCountText = Integer.toString(size);

                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (hasSelection) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                selectedCountVisibility = hasSelection ? View.VISIBLE : View.GONE;
            } else {
                selectedCountText = null;
                selectedCountVisibility = 0;
            }
        } else {
            selectedCountText = null;
            listSizeObj = null;
            items = null;
            selectedCountVisibility = 0;
            loading = false;
            runIfEmpty = false;
            empty = false;
            loadingViewVisibility = 0;
        }

        // Only a full rebind attaches the click listener, adds the horizontal divider decoration
        // and applies the swipe refresh color scheme, since none of these depend on the view
        // model.
        if ((dirtyFlags & 0x100L) != 0) {
            this.container.setOnClickListener(this.clickListener);

            RecyclerView recyclerView = this.recyclerView;
            RecyclerViewBindingAdapters.bindItemDecoration(recyclerView,
                    AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.list_item_horizontal_divider),
                    true, true);

            SwipeRefreshLayout refreshLayout = this.refreshLayout;
            SwipeRefreshBindingAdapters.bindColorSchemeColors(refreshLayout, refreshLayout.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
        // Each view update below uses the same mask as the value it consumes, so it only runs in a
        // pass that computed that value.
        if ((dirtyFlags & 0x190L) != 0) {
            this.loadingView.setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, selectedCountText);
            this.emptyText.setVisibility(selectedCountVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            RecyclerViewBindingAdapters.bindCountOfItem(this.recyclerView, listSizeObj);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            RecyclerViewBindingAdapters.bindLoading(this.recyclerView, loading);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            // Passes the message_no_course_data text along with the empty flag, which decides
            // whether the empty state is shown.
            RecyclerViewBindingAdapters.bindEmptyState(recyclerView,
                    //src
                    recyclerView.getResources().getString(R.string.message_no_course_data),
                    //shouldShowEmptyState
                    empty);
        }
        if ((dirtyFlags & 0x18cL) != 0) {
            // The item list is bound together with the pager's hasMore flag.
            RecyclerViewBindingAdapters.bindItemsWithMore(this.recyclerView,
                    //newItems
                    items,
                    //hasMore
                    runIfEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 alone falls inside every mask in
            // executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a LiveData change by the slot it was registered in: 0 empty, 1 loading, 2
        // pager hasMore, 3 items, 4 isReady, 5 item count, 6 selected items. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmpty((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelPagerRunIfEmpty((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelItems((LiveData<List<CourseInPass>>) object, fieldId);
            case 4:
                return onChangeViewModelReady((MediatorLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelPagerListSize((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelSelectedItems((LiveData<HashMap<String, CourseInPass>>) object, fieldId);
        }
        return false;
    }

    //runIfEmpty
    private boolean onChangeViewModelPagerRunIfEmpty(LiveData<Boolean> viewModelPagerRunIfEmpty, int fieldId) {
        // This handler and the six below set their slot's bit only when fieldId is 0 and then
        // return true so a rebind follows; any other fieldId returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    //empty
    private boolean onChangeViewModelEmpty(LiveData<Boolean> viewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    //listSize
    private boolean onChangeViewModelPagerListSize(LiveData<Integer> viewModelPagerListSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    //isReady
    private boolean onChangeViewModelReady(MediatorLiveData<Boolean> viewModelReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    //items
    private boolean onChangeViewModelItems(LiveData<List<CourseInPass>> viewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    //loading
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    //selectedItems
    private boolean onChangeViewModelSelectedItems(LiveData<HashMap<String, CourseInPass>> viewModelSelectedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object inputValue) {
        boolean isHandleOut = false;
        // Only id 30, the same id setViewModel passes to notifyPropertyChanged, is accepted; any
        // other id returns false.
        if (30 == variableId) {
            setViewModel((PassContainerViewModel) inputValue);
            isHandleOut = true;
        }

        return isHandleOut;
    }

}
