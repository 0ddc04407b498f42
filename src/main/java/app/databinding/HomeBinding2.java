/*
 * Binds the home screen: a HomeViewModel drives the domain logo, a new-post indicator, the loading
 * spinner and two button clicks, a MainViewModel goes to one included section, and four included
 * layouts are bound as child bindings. Setters and LiveData callbacks OR bits into mDirtyFlags.
 * executeBindings copies and clears those bits, re-reads and re-registers each LiveData whose bit
 * or view model changed, then writes only the views whose mask matches. Child bindings are
 * invalidated, given the lifecycle owner, checked for pending work and executed alongside this
 * one, so a rebind here also flushes them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.event.SingleEvent;
import app.model.ExamDomain;
import net.sysalin.smartlearning.ui.main.MainViewModel;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public class HomeBinding2 extends FragmentHomeBinding implements app.callback.ClickListener.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16-slot include table places four included layouts inside the view at slot 6, with
        // their bindings in slots 9 to 12 in the listed order: pass, course, event, online store.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(6, 
            new String[] {"layout_home_pass", "layout_home_course", "layout_home_event", "layout_home_online_store"},
            new int[] {9, 10, 11, 12},
            new int[] {net.sysalin.smartlearning.android.R.layout.layout_home_pass,
                net.sysalin.smartlearning.android.R.layout.layout_home_course,
                net.sysalin.smartlearning.android.R.layout.layout_home_event,
                net.sysalin.smartlearning.android.R.layout.layout_home_online_store});
        // Views with no binding expression are found by these ids and placed at slots 8, 13, 14
        // and 15 so the superclass fields can be filled from them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.layoutHomeMegaPick, 8);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.appbar_layout, 13);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.toolbar, 14);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.nested_scroll_view, 15);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public HomeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 16 slots from both tables; the private constructor passes 7 as the
        // number of local observable fields, matching localFieldId 0 to 6 in onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , null
            , (android.widget.ImageView) bindings[3]
            , (app.databinding.LayoutHomeCourseBinding) bindings[10]
            , (app.databinding.RecyclerViewBinding) bindings[11]
            , (android.view.View) bindings[8]
            , (app.databinding.HomeBinding) bindings[12]
            , (app.databinding.HomePagerBinding) bindings[9]
            , (net.sysalin.smartlearning.custom.MySpinKitView) bindings[7]
            , (net.sysalin.smartlearning.ui.custom.OrientationAwareScrollView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.domainIcon.setTag(null);
        setContainedBinding(this.layoutHomePass);
        setContainedBinding(this.layoutHomeCourse);
        setContainedBinding(this.layoutHomeEvent);
        setContainedBinding(this.layoutHomeBook);
        this.layoutHomeMegaPick.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[2];
        this.mboundView3.setTag(null);
        ((android.widget.LinearLayout) bindings[6]).setTag(null);
        this.loadingView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickListener(this, 1);
        mCallback2 = new app.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is the full-rebind bit and every mask tested in executeBindings
                // includes it, so one invalidation refreshes all views; each included binding is
                // invalidated as well.
                mDirtyFlags = 0x200L;
        }
        layoutHomeBook.invalidateAll();
        layoutHomePass.invalidateAll();
        layoutHomeCourse.invalidateAll();
        layoutHomeEvent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, so a caller that flushes
        // this binding also flushes its children.
        if (layoutHomeBook.hasPendingBindings()) {
            return true;
        }
        if (layoutHomePass.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeCourse.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeEvent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding needs the owner as well, because LiveData it binds is only
        // observed once an owner is set.
        layoutHomeBook.setLifecycleOwner(lifecycleOwner);
        layoutHomePass.setLifecycleOwner(lifecycleOwner);
        layoutHomeCourse.setLifecycleOwner(lifecycleOwner);
        layoutHomeEvent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 sets the home view model and 20 the main view model; other ids return false.
        if (30 == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else if (20 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every LiveData mask and of 0x280, so a new home view model
            // re-fetches and re-registers all three LiveData fields and re-sends itself to the
            // course and pass sections.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x100 appears only in mask 0x300, so a new main view model reaches only the
            // course section and recomputes nothing else.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the included bindings and 4 to 6 the LiveData fields registered in
        // executeBindings; each handler reacts only to fieldId 0, the whole-object change, and
        // returns true so a rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHome((app.databinding.RecyclerViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHome_1((app.databinding.HomeBinding) object, fieldId);
            case 2 :
                return onChangeIncludeHomeCourse((app.databinding.LayoutHomeCourseBinding) object, fieldId);
            case 3 :
                return onChangeIncludeHomeEvent((app.databinding.HomePagerBinding) object, fieldId);
            case 4 :
                return onChangeHomeViewModelDomainType((LiveData) object, fieldId);
            case 5 :
                return onChangeHomeViewModelHasNewPost((LiveData) object, fieldId);
            case 6 :
                return onChangeHomeViewModelLoading((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHome(app.databinding.RecyclerViewBinding IncludeHome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHome_1(app.databinding.HomeBinding IncludeHome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeCourse(app.databinding.LayoutHomeCourseBinding IncludeHomeCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeEvent(app.databinding.HomePagerBinding IncludeHomeEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new domain value sets bit 0x10, which only mask 0x290 tests, so only the logo is
     * recomputed and written.
     */
    private boolean onChangeHomeViewModelDomainType(LiveData HomeViewModelDomainType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new has-post value sets bit 0x20, tested only by mask 0x2a0, so only the indicator's
     * visibility is redone.
     */
    private boolean onChangeHomeViewModelHasNewPost(LiveData HomeViewModelHasNewPost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new loading value sets bit 0x40, tested only by mask 0x2c0, so only the spinner's
     * visibility is redone.
     */
    private boolean onChangeHomeViewModelLoading(LiveData HomeViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step keeps a change that arrives during
            // this pass pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel homeViewModel = mHomeViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        int homeViewModelHasNewPostVisibility;
        int homeViewModelDomainTypeLogoRes;
        int homeViewModelLoadingVisibility;

        // Mask 0x2f0 joins the full-rebind, home view model and three LiveData bits; if none is
        // set, the three computed values are zeroed and no view that uses them is written. For
        // example, flags 0x100 alone skip this block and only pass the main view model on.
        if ((dirtyFlags & 0x2f0L) != 0) {
            if ((dirtyFlags & 0x290L) != 0) {
                LiveData homeViewModelDomainType = null;
                if (homeViewModel != null) {
                    homeViewModelDomainType = homeViewModel.getDomainType();
                }
                // Registering at local id 4 replaces the observer on any earlier LiveData, so
                // after a view model swap only the new one reaches onFieldChange; a null LiveData
                // drops the observation.
                updateLiveDataRegistration(4, homeViewModelDomainType);

                ExamDomain homeViewModelDomainTypeValue = null;
                if (homeViewModelDomainType != null) {
                    homeViewModelDomainTypeValue = (ExamDomain) homeViewModelDomainType.getValue();
                }
                // A missing view model, LiveData or value all give logo resource 0.
                if (homeViewModelDomainTypeValue != null) {
                    homeViewModelDomainTypeLogoRes = homeViewModelDomainTypeValue.getLogoRes();
                }
                else {
                    homeViewModelDomainTypeLogoRes = 0;
                }
            }
            else {
                homeViewModelDomainTypeLogoRes = 0;
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                LiveData homeViewModelHasNewPost = null;
                if (homeViewModel != null) {
                    homeViewModelHasNewPost = homeViewModel.getHasNewPost();
                }
                updateLiveDataRegistration(5, homeViewModelHasNewPost);

                // safeUnbox turns a null Boolean into false, so an unset LiveData hides the
                // indicator with GONE.
                boolean hasNewPost = safeUnbox(homeViewModelHasNewPost != null ? (Boolean) homeViewModelHasNewPost.getValue() : null);
                if (hasNewPost) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                homeViewModelHasNewPostVisibility = hasNewPost ? View.VISIBLE : View.GONE;
            }
            else {
                homeViewModelHasNewPostVisibility = 0;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                LiveData<Boolean> homeViewModelLoading = null;
                if (homeViewModel != null) {
                    homeViewModelLoading = homeViewModel.getLoading();
                }
                updateLiveDataRegistration(6, homeViewModelLoading);

                // A null loading value also unboxes to false, so it counts as not loading.
                boolean loading = safeUnbox(homeViewModelLoading != null ? homeViewModelLoading.getValue() : null);
                if (loading) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // Loading uses INVISIBLE, not GONE, so the spinner keeps its space while it is
                // hidden.
                homeViewModelLoadingVisibility = loading ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                homeViewModelLoadingVisibility = 0;
            }
        }
        else {
            homeViewModelLoadingVisibility = 0;
            homeViewModelHasNewPostVisibility = 0;
            homeViewModelDomainTypeLogoRes = 0;
        }
        // Listeners and the swipe-refresh colors depend on no variable, so only a full rebind sets
        // them; the colors come from an int array resource.
        if ((dirtyFlags & 0x200L) != 0) {
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
            app.databinding2.SwipeRefreshBindingAdapters.bindColorSchemeColors(swipeRefresh, swipeRefresh.getResources().getIntArray(net.sysalin.smartlearning.android.R.array.swipe_refresh_color_scheme));
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.domainIcon.setImageResource(homeViewModelDomainTypeLogoRes);
        }
        // The course section receives both view models and the pass section the home one, passed
        // on even when null.
        if ((dirtyFlags & 0x300L) != 0) {
            this.layoutHomeCourse.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.layoutHomeCourse.setHomeViewModel(homeViewModel);
            this.layoutHomePass.setViewModel(homeViewModel);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.loadingView.setVisibility(homeViewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.mboundView3.setVisibility(homeViewModelHasNewPostVisibility);
        }
        // Running each included binding's pending work last lets the children apply the view
        // models just handed to them within this same pass.
        executeBindingsOn(layoutHomeBook);
        executeBindingsOn(layoutHomePass);
        executeBindingsOn(layoutHomeCourse);
        executeBindingsOn(layoutHomeEvent);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is the first button and 2 the second; each posts a one-shot SingleEvent holding
        // TRUE through the home view model and does nothing while no view model is set.
        switch(sourceId) {
            case 1: {
                HomeViewModel homeViewModel = mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.getShowSearchView().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
            case 2: {
                HomeViewModel homeViewModel = mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.getShowCourseCardList().setValue(new SingleEvent<>(Boolean.TRUE));
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
