/*
 * Binds the home screen to a HomeViewModel and a MainViewModel. The setters record dirty bits, and
 * executeBindings observes two LiveData booleans to drive the new-post container and the loading
 * spinner, wires the two toolbar buttons, and forwards the view models into included layouts. Four
 * included bindings are held as contained bindings, so invalidation, lifecycle owner, pending
 * checks and execution all cascade to them. Clicks travel from ClickListener into onClick, which
 * posts SingleEvent values to the HomeViewModel. One dirtyFlags word, guarded by synchronized
 * blocks, is shared by setters, change callbacks and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.MySpinKitView;
import net.sysalin.smartlearning.ui.custom.OrientationAwareScrollView;
import net.sysalin.smartlearning.ui.main.MainViewModel;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

import app.databinding2.SwipeRefreshBindingAdapters;
import app.callback.ClickListener;
import app.event.SingleEvent;

public class HomeFragmentBindingImpl extends FragmentHomeBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 5, the LinearLayout, holds four included layouts whose bindings land in slots 8 to
        // 11, in the order pass, course, event and online store.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(5, new String[]{"layout_home_pass", "layout_home_course", "layout_home_event", "layout_home_online_store"},
                new int[]{8, 9, 10, 11}, new int[]{R.layout.layout_home_pass, R.layout.layout_home_course, R.layout.layout_home_event, R.layout.layout_home_online_store});
        // These views are found by id only; each id maps to its slot in the 16-entry bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHomeMegaPick, 7);
        sViewsWithIds.put(R.id.appbar_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.image_home_title, 14);
        sViewsWithIds.put(R.id.nested_scroll_view, 15);
    }

    /**
     * Each listener wraps this binding with a source id, 2 for this one and 1 for the next, which
     * onClick switches on.
     */
    @Nullable
    public final View.OnClickListener clickListenerSecond;
    @Nullable
    public final View.OnClickListener clickListenerFirst;

    /**
     * Bit map: 0x1 event, 0x2 online store, 0x4 course and 0x8 pass layouts; 0x10 hasNewPost and
     * 0x20 loading LiveData; 0x40 home view model; 0x80 main view model; 0x100 full invalidation.
     * The initial -1 marks everything pending until invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout layoutContainer;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the ids onFieldChange handles: four included bindings
        // (0 to 3) and two LiveData values (4 and 5).
        super(bindingComponent, root, 6,
                (AppBarLayout) bindings[12],
                (ImageButton) bindings[1],
                (ImageButton) bindings[3],
                (ImageView) bindings[14],
                null,
                (LayoutHomeCourseBinding) bindings[9],
                (RecyclerViewBinding) bindings[10],
                (View) bindings[7],
                (HomeBinding) bindings[11],
                (HomePagerBinding) bindings[8],
                (MySpinKitView) bindings[6],
                (OrientationAwareScrollView) bindings[15],
                (RelativeLayout) bindings[0],
                (SwipeRefreshLayout) bindings[4],
                (Toolbar) bindings[13]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        // Registers each included binding with this one, so its changes report back through
        // onFieldChange.
        setContainedBinding(this.layoutHomePass);
        setContainedBinding(this.layoutHomeEvent);
        setContainedBinding(this.layoutHomeBook);
        setContainedBinding(this.layoutHomeCourse);
        this.loadingView.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[2];
        this.layoutContainer.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[5];
        linearLayout.setTag(null);
        this.imageTitle.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Both listeners are created before invalidateAll schedules the first pass, which attaches
        // them under bit 0x100.
        clickListenerSecond = new ClickListener(this, 2);
        clickListenerFirst = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackId) {
        boolean hasEvent;
        switch (sourceId) {
            case 1: {
                HomeViewModel homeViewModel = this.mHomeViewModel;
                hasEvent = (homeViewModel != null);
                if (hasEvent) {
                    homeViewModel.getFinishEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 2: {
                HomeViewModel homeViewModel = this.mHomeViewModel;
                hasEvent = (homeViewModel != null);
                if (hasEvent) {
                    homeViewModel.getRefreshEvent().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
        }
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        // Bit 0x80 only drives the push into layoutHomeCourse. 20 is the property id, which
        // matches the id setVariable routes here.
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel homeViewModel) {
        // Bit 0x40 sits inside masks 0x150, 0x160 and 0x140, so a new model re-reads both LiveData
        // values and is pushed into the course and pass layouts.
        this.mHomeViewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step; bits set by a concurrent setter or
        // callback survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel homeViewModel = this.mHomeViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        int layoutContainerVisibility;
        int loadingViewVisibility;
        // 0x170 is 0x100 | 0x40 | 0x20 | 0x10: a full refresh, a new HomeViewModel or a change in
        // either LiveData means a value must be read.
        if ((dirtyFlags & 0x170L) != 0) {
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData homeViewModelHasNewPost = null;
                if (homeViewModel != null) {
                    homeViewModelHasNewPost = homeViewModel.getHasNewPost();
                }
                // Observes hasNewPost under local id 4, replacing any earlier source or dropping
                // it when null, so a later value change calls onFieldChange and sets 0x10.
                updateLiveDataRegistration(4, homeViewModelHasNewPost);
                // safeUnbox turns a null value, or a missing view model, into false.
                boolean liveDataHasNewPost = ViewDataBinding.safeUnbox(
                        homeViewModelHasNewPost != null ? (Boolean) homeViewModelHasNewPost.getValue() : null);
                if ((dirtyFlags & 0x150L) != 0) {
                    if (liveDataHasNewPost) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // True shows the container; false hides it with GONE, so it takes no space. For
                // example, with no view model the value is false and the container is GONE.
                layoutContainerVisibility = liveDataHasNewPost ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, because the visibility is only set under mask 0x150,
                // which this branch excludes.
                layoutContainerVisibility = 0;
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<Boolean> homeViewModelLoading = null;
                if (homeViewModel != null) {
                    homeViewModelLoading = homeViewModel.getLoading();
                }
                // Observes loading under local id 5, in the same way as hasNewPost under id 4.
                updateLiveDataRegistration(5, homeViewModelLoading);
                boolean liveDataLoading = ViewDataBinding.safeUnbox(
                        homeViewModelLoading != null ? homeViewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x160L) != 0) {
                    if (liveDataLoading) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // False uses INVISIBLE rather than GONE, so the spinner keeps its place in the
                // layout.
                loadingViewVisibility = liveDataLoading ? View.VISIBLE : View.INVISIBLE;
            } else {
                loadingViewVisibility = 0;
            }
        } else {
            layoutContainerVisibility = 0;
            loadingViewVisibility = 0;
        }
        // Listeners and swipe colours depend on no variable, so only a full invalidation sets
        // them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.firstButton.setOnClickListener(this.clickListenerFirst);
            this.secondButton.setOnClickListener(this.clickListenerSecond);
            SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
            SwipeRefreshBindingAdapters.bindColorSchemeColors(swipeRefresh,
                    swipeRefresh.getResources().getIntArray(R.array.swipe_refresh_color_scheme));
        }
        // Mask 0x180 fires on a full refresh or a new MainViewModel.
        if ((dirtyFlags & 0x180L) != 0) {
            this.layoutHomeCourse.setMainViewModel(mainViewModel);
        }
        // Mask 0x140 fires on a full refresh or a new HomeViewModel. The same model goes to both
        // the course and pass layouts.
        if ((dirtyFlags & 0x140L) != 0) {
            this.layoutHomeCourse.setHomeViewModel(homeViewModel);
            this.layoutHomePass.setViewModel(homeViewModel);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.loadingView.setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.layoutContainer.setVisibility(layoutContainerVisibility);
        }
        // Runs any pending bindings of the included layouts within this pass, after their
        // variables have been set above.
        ViewDataBinding.executeBindingsOn(this.layoutHomeCourse);
        ViewDataBinding.executeBindingsOn(this.layoutHomePass);
        ViewDataBinding.executeBindingsOn(this.layoutHomeEvent);
        ViewDataBinding.executeBindingsOn(this.layoutHomeBook);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHomeCourse.hasPendingBindings()) {
            return true;
        }
        if (layoutHomePass.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeEvent.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeBook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x100L;
        }
        layoutHomeCourse.invalidateAll();
        layoutHomePass.invalidateAll();
        layoutHomeEvent.invalidateAll();
        layoutHomeBook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutHomeEvent((RecyclerViewBinding) object, fieldId);
            case 1:
                return onChangeLayoutHomeOnlineStore((HomeBinding) object, fieldId);
            case 2:
                return onChangeLayoutHomeCourse((LayoutHomeCourseBinding) object, fieldId);
            case 3:
                return onChangeLayoutHomePass((HomePagerBinding) object, fieldId);
            case 4:
                return onChangeHomeViewModelHasNewPost((LiveData) object, fieldId);
            case 5:
                return onChangeHomeViewModelLoading((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutHomeEvent(RecyclerViewBinding LayoutHomeEvent, int fieldId) {
        // Each handler reacts only to fieldId 0 by setting its bit and returning true; any other
        // fieldId returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutHomeOnlineStore(HomeBinding LayoutHomeOnlineStore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutHomeCourse(LayoutHomeCourseBinding LayoutHomeCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutHomePass(HomePagerBinding LayoutHomePass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeViewModelHasNewPost(LiveData<Boolean> HomeViewModelHasNewPost, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 falls in masks 0x170 and 0x150, so the next pass re-reads hasNewPost and
                // updates only the container visibility.
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeViewModelLoading(LiveData<Boolean> HomeViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 falls in masks 0x170 and 0x160, so only the spinner visibility is
                // recomputed.
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHomeCourse.setLifecycleOwner(lifecycleOwner);
        layoutHomePass.setLifecycleOwner(lifecycleOwner);
        layoutHomeEvent.setLifecycleOwner(lifecycleOwner);
        layoutHomeBook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean setVariableReached = true;
        switch (variableId) {
            case 30:
                setHomeViewModel((HomeViewModel) value);
                break;
            case 20:
                setMainViewModel((MainViewModel) value);
                break;
            default:
                setVariableReached = false;
                break;
        }
        return setVariableReached;
    }
}
