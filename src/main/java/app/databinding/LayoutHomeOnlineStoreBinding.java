/*
 * Binds the online-store section of the home screen. It has one image button that, when clicked,
 * reads the current exam domain from the home view model and posts that domain's URL as a single
 * event on the model's message channel. The section layout and the two book lists are only located
 * and handed to the base class. The click listener is attached on each full invalidation and reads
 * the view model at click time, so swapping the model needs no rebind of the listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.ui.custom.OrientationAwareRecyclerView;
import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public class LayoutHomeOnlineStoreBinding extends HomeBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlOnlineStoreSection, 2);
        sViewsWithIds.put(R.id.rvBestBooks, 3);
        sViewsWithIds.put(R.id.rvNewBooks, 4);
    }
    public  long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ImageButton mboundView1;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public LayoutHomeOnlineStoreBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the button at 1, and the three id-mapped views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutHomeOnlineStoreBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[2], (OrientationAwareRecyclerView) bindings[3], (OrientationAwareRecyclerView) bindings[4]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Created once per binding. The 1 comes back as sourceId in onClick(int, View),
        // which ignores it because there is only one callback.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // Id 30 stores the home view model and sets bit 0x1. executeBindings ignores that bit,
        // because the listener fetches the model itself.
        if (30 == variableId) {
            this.mHomeViewModel = (HomeViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit from invalidateAll attaches the listener again; a model change on its
        // own leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // homeViewModel != null
        boolean homeViewModelJavaLangObjectNull = false;
        HomeViewModel homeViewModel = mHomeViewModel;


        // Without a view model, or with no current exam domain, the click does nothing.
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {

            app.model.ExamDomain examDomain = homeViewModel.getDomainType().getValue();


            if (examDomain != null) {

                // Wrapping the URL in a new SingleEvent gives each click its own event object,
                // even when the URL repeats.
                homeViewModel.getMessageEvent().setValue(new app.event.SingleEvent<>(examDomain.getUrl()));

            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): homeViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
