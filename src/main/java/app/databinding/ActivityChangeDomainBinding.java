/*
 * Binds the change-domain screen. It has three rows (general, fire, army), and each row shows a
 * check icon only while the view model reports that domain as current. Tapping a row asks the view
 * model to switch to that domain. Setters, LiveData callbacks and invalidateAll only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and refreshes
 * just the views whose bits are set. Clicks reach onClick through ClickListener objects, and
 * onClick turns their ids into ExamDomain constants.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import app.callback.ClickListener;
import app.model.ExamDomain;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.ui.settings.domain.ChangeDomainViewModel;

public class ActivityChangeDomainBinding extends ChangeDomainBinding implements ClickListener.Listener {

    /**
     * Maps the ids of views that have no binding tag to their slots in the bindings array. They
     * take slots 7 to 12, after the seven tagged views in slots 0 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout generalLayout;
    @NonNull
    public final ImageView generalCheck;
    @NonNull
    public final RelativeLayout fireLayout;
    @NonNull
    public final ImageView fireCheck;
    @NonNull
    public final RelativeLayout armyLayout;
    @NonNull
    public final ImageView armyCheck;

    /**
     * Each listener carries the id that onClick switches on: general 1, fire 2, army 3. They are
     * attached to the row layouts on the first bind after invalidateAll.
     */
    @Nullable
    public final View.OnClickListener fireClickListener;
    @Nullable
    public final View.OnClickListener armyClickListener;
    @Nullable
    public final View.OnClickListener generalClickListener;

    /**
     * Pending-change bits. 0b1, 0b10 and 0b100 mark a change in the general, fire and army
     * LiveData (observer slots 0 to 2), 0b1000 marks a new view model and 0b10000 a full
     * invalidation. Every read and write is done under synchronized (this), so bits set by setters
     * or callbacks are not lost while executeBindings takes and clears them.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.title, 9);
        sViewsWithIds.put(R.id.domain_general, 10);
        sViewsWithIds.put(R.id.domain_fire, 11);
        sViewsWithIds.put(R.id.domain_millitary, 12);
    }

    /**
     * Asks for 13 slots: the seven views found by binding tag plus the six listed in
     * sViewsWithIds.
     */
    public ActivityChangeDomainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolve the bound views once and hand them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityChangeDomainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 3 gives one observer slot to each of the three LiveData
        // registered in executeBindings. The other arguments are the id-mapped views from slots 7
        // to 12.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[7], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[9], (Toolbar) bindings[8]);
        // This all-ones value is replaced by invalidateAll at the end of the constructor, so the
        // first bind sees only bit 0b10000.
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        generalLayout = (RelativeLayout) bindings[1];
        // The tags written into the layout only served mapBindings in finding these views, so each
        // bound view's tag is cleared.
        generalLayout.setTag(null);
        generalCheck = (ImageView) bindings[2];
        generalCheck.setTag(null);
        fireLayout = (RelativeLayout) bindings[3];
        fireLayout.setTag(null);
        fireCheck = (ImageView) bindings[4];
        fireCheck.setTag(null);
        armyLayout = (RelativeLayout) bindings[5];
        armyLayout.setTag(null);
        armyCheck = (ImageView) bindings[6];
        armyCheck.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        fireClickListener = new ClickListener(this, 2);
        armyClickListener = new ClickListener(this, 3);
        generalClickListener = new ClickListener(this, 1);
        // Must come after the listeners are created, because the bind it requests attaches them.
        invalidateAll();
    }

    /**
     * Each case reads mViewModel at tap time, so a view model set after binding is used. With no
     * view model the tap is ignored, and an id outside 1 to 3 matches no case and does nothing.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                {
                    final ChangeDomainViewModel viewModel = this.mViewModel;

                    boolean _local0 = viewModel != null;
                    if (_local0) {
                        viewModel.changeDomain(ExamDomain.TYPE_GENERAL);
                    }
                    break;
                }
            case 2:
                {
                    final ChangeDomainViewModel viewModel = this.mViewModel;

                    boolean _local0 = viewModel != null;
                    if (_local0) {
                        viewModel.changeDomain(ExamDomain.TYPE_FIRE);
                    }
                    break;
                }
            case 3:
                {
                    final ChangeDomainViewModel viewModel = this.mViewModel;

                    boolean _local0 = viewModel != null;
                    if (_local0) {
                        viewModel.changeDomain(ExamDomain.TYPE_ARMY);
                    }
                    break;
                }
        }
    }

    /**
     * Stores the model and sets 0b1000, which is in all three domain masks, so every check icon is
     * recomputed. It then notifies id 29, the same id setVariable accepts, and schedules
     * executeBindings.
     */
    @Override
    public void setViewModel(@Nullable ChangeDomainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1000;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock first. A change that arrives during binding
        // then sets fresh bits and gets its own later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsCurrentDomainSafeUnbox0 = false;
        boolean viewModelIsCurrentDomainSafeUnbox1 = false;
        boolean viewModelIsCurrentDomainSafeUnbox2 = false;
        ChangeDomainViewModel viewModel = this.mViewModel;
        Boolean viewModelIsCurrentDomainGENERALGetValueBoxed = null;
        LiveData<Boolean> viewModelIsCurrentDomainGENERALLiveData0 = null;
        int viewModelIsCurrentDomainGENERALIsCurrentDomainSafeUnbox0ViewModelIsCurrentDomainGENERALIsCurrentDomainSafeUnbox0BooleanTrueGround = 0;
        int viewModelIsCurrentDomainArmySafeUnbox0ViewModelIsCurrentDomainArmyIsCurrentDomainSafeUnbox0BooleanTrue2Ground = 0;
        int viewModelIsCurrentDomainFireSafeUnbox0ViewModelIsCurrentDomainFireIsCurrentDomainSafeUnbox0BooleanTrue1Ground = 0;
        LiveData<Boolean> viewModelIsCurrentDomainArmyLiveData1 = null;
        Boolean viewModelIsCurrentDomainArmyGetValueBoxed = null;
        LiveData<Boolean> viewModelIsCurrentDomainFireLiveData2 = null;
        Boolean viewModelIsCurrentDomainFireGetValueBoxed = null;

        long _flag_01 = dirtyFlags & 0b11111;
        if (_flag_01 != 0) {
            // Mask 0b11001 is the general LiveData bit plus the view-model and invalidate bits.
            // Example: after setViewModel the flags are 0b1000, so all three domain blocks run. If
            // only the fire LiveData changed, the flags are 0b10 and only the fire block runs.
            long _flag_02 = dirtyFlags & 0b11001;
            if (_flag_02 != 0) {
                if (viewModel != null) {
                    viewModelIsCurrentDomainGENERALLiveData0 = viewModel.isCurrentDomain(ExamDomain.TYPE_GENERAL);
                }
                // Registers this LiveData in observer slot 0, replacing the previous one; with a
                // null view model, null is registered. A later value change then arrives at
                // onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelIsCurrentDomainGENERALLiveData0);
                if (viewModelIsCurrentDomainGENERALLiveData0 != null) {
                    viewModelIsCurrentDomainGENERALGetValueBoxed = viewModelIsCurrentDomainGENERALLiveData0.getValue();
                }
                // safeUnbox turns a missing or null value into false, so the check stays GONE
                // until the LiveData holds true.
                viewModelIsCurrentDomainSafeUnbox0 = ViewDataBinding.safeUnbox(viewModelIsCurrentDomainGENERALGetValueBoxed);
                if ((dirtyFlags & 0b11001) != 0L) {
                    if (viewModelIsCurrentDomainSafeUnbox0) {
                        dirtyFlags |= 0b1000000;
                    } else {
                        dirtyFlags |= 0b100000;
                    }
                }

                viewModelIsCurrentDomainGENERALIsCurrentDomainSafeUnbox0ViewModelIsCurrentDomainGENERALIsCurrentDomainSafeUnbox0BooleanTrueGround = (viewModelIsCurrentDomainSafeUnbox0) ? View.VISIBLE : View.GONE;
            }

            long _flag_03 = dirtyFlags & 0b11010;
            if (_flag_03 != 0) {
                if (viewModel != null) {
                    viewModelIsCurrentDomainFireLiveData2 = viewModel.isCurrentDomain(ExamDomain.TYPE_FIRE);
                }
                // Same steps as the general block, with the fire LiveData in observer slot 1.
                updateLiveDataRegistration(1, viewModelIsCurrentDomainFireLiveData2);
                if (viewModelIsCurrentDomainFireLiveData2 != null) {
                    viewModelIsCurrentDomainFireGetValueBoxed = viewModelIsCurrentDomainFireLiveData2.getValue();
                }
                viewModelIsCurrentDomainSafeUnbox1 = ViewDataBinding.safeUnbox(viewModelIsCurrentDomainFireGetValueBoxed);
                if ((dirtyFlags & 0b11010) != 0L) {
                    if (viewModelIsCurrentDomainSafeUnbox1) {
                        dirtyFlags |= 0b10000000000;
                    } else {
                        dirtyFlags |= 0b1000000000;
                    }
                }

                viewModelIsCurrentDomainFireSafeUnbox0ViewModelIsCurrentDomainFireIsCurrentDomainSafeUnbox0BooleanTrue1Ground = (viewModelIsCurrentDomainSafeUnbox1) ? View.VISIBLE : View.GONE;
            }

            long _flag_04 = dirtyFlags & 0b11100;
            if (_flag_04 != 0) {
                if (viewModel != null) {
                    viewModelIsCurrentDomainArmyLiveData1 = viewModel.isCurrentDomain(ExamDomain.TYPE_ARMY);
                }
                // The army LiveData goes to observer slot 2, matching onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelIsCurrentDomainArmyLiveData1);
                if (viewModelIsCurrentDomainArmyLiveData1 != null) {
                    viewModelIsCurrentDomainArmyGetValueBoxed = viewModelIsCurrentDomainArmyLiveData1.getValue();
                }
                viewModelIsCurrentDomainSafeUnbox2 = ViewDataBinding.safeUnbox(viewModelIsCurrentDomainArmyGetValueBoxed);
                if ((dirtyFlags & 0b11100) != 0L) {
                    if (viewModelIsCurrentDomainSafeUnbox2) {
                        dirtyFlags |= 0b100000000;
                    } else {
                        dirtyFlags |= 0b10000000;
                    }
                }

                viewModelIsCurrentDomainArmySafeUnbox0ViewModelIsCurrentDomainArmyIsCurrentDomainSafeUnbox0BooleanTrue2Ground = (viewModelIsCurrentDomainSafeUnbox2) ? View.VISIBLE : View.GONE;
            }
        }

        // Only invalidateAll sets 0b10000, so the listeners are attached on the pass after it and
        // not on LiveData or view model changes.
        if ((dirtyFlags & 0b10000) != 0) {
            generalLayout.setOnClickListener(generalClickListener);
            fireLayout.setOnClickListener(fireClickListener);
            armyLayout.setOnClickListener(armyClickListener);
        }

        // Each visibility is applied under the same mask that computed it, so a check whose block
        // was skipped keeps its current visibility.
        if ((dirtyFlags & 0b11001) != 0) {
            generalCheck.setVisibility(viewModelIsCurrentDomainGENERALIsCurrentDomainSafeUnbox0ViewModelIsCurrentDomainGENERALIsCurrentDomainSafeUnbox0BooleanTrueGround);
        }
        if ((dirtyFlags & 0b11010) != 0) {
            fireCheck.setVisibility(viewModelIsCurrentDomainFireSafeUnbox0ViewModelIsCurrentDomainFireIsCurrentDomainSafeUnbox0BooleanTrue1Ground);
        }
        if ((dirtyFlags & 0b11100) != 0) {
            armyCheck.setVisibility(viewModelIsCurrentDomainArmySafeUnbox0ViewModelIsCurrentDomainArmyIsCurrentDomainSafeUnbox0BooleanTrue2Ground);
        }
    }

    /**
     * Reports whether any change bit is still waiting for executeBindings. The read is locked like
     * every other access to dirtyFlags.
     */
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
     * Assigns rather than ORs. 0b10000 is in every mask, so the next pass recomputes all three
     * checks and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10000;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot the LiveData was registered in (0 general, 1 fire, 2 army). The
     * library reports a LiveData change with fieldId 0; that sets the matching bit and returns
     * true so a rebind follows. Any other id returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    LiveData<Boolean> viewModelIsCurrentDomain0 = (LiveData<Boolean>) object;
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
                    LiveData<Boolean> viewModelIsCurrentDomain1 = (LiveData<Boolean>) object;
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
                    LiveData<Boolean> viewModelIsCurrentDomain2 = (LiveData<Boolean>) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0b0100;
                        }
                        return true;
                    }
                    return false;
                }
        }
        return false;
    }

    /**
     * Only id 29 is taken; any other id returns false, so the caller can tell the value was not
     * used. A value that is not a ChangeDomainViewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variusSet = true;
        if (29 == variableId) {
            setViewModel((ChangeDomainViewModel) variable);
        } else {
            variusSet = false;
        }
        return variusSet;
    }
}
