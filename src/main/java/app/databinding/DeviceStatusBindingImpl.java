/*
 * Binds the device status screen. Five variables feed three included layouts and several text and
 * loading views: a device flag, a view model, a device status, a device name and a registration
 * subtitle. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * Changes from the loading LiveData and from the included layouts arrive through onFieldChange and
 * set their own bits. executeBindings takes and clears the bits under the lock, recomputes only
 * the values whose bits are set, writes them to the views, and then runs the pending bindings of
 * the three included layouts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.preferences.AppPreferences;
import net.sysalin.smartlearning.android.R;

public class DeviceStatusBindingImpl extends DeviceStatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen view slots. Slot 1, the LinearLayout, hosts three included layouts at slots 6,
        // 7 and 8, in the same order as the names and layout resources given with them.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_device_registrable", "layout_device_matched", "layout_device_invalid"},
            new int[] {6, 7, 8},
            new int[] {net.sysalin.smartlearning.android.R.layout.layout_device_registrable,
                net.sysalin.smartlearning.android.R.layout.layout_device_matched,
                net.sysalin.smartlearning.android.R.layout.layout_device_invalid});
        // Views that have an id but no binding expression go to slots 9 to 12, which the private
        // constructor casts to the app bar, toolbar, title and scroll view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.appbar_layout, 9);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.toolbar, 10);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.title, 11);
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.nestedScrollView, 12);
    }
    /**
     * Bit map: 0x1 invalid layout, 0x2 registrable layout, 0x4 matched layout, 0x8
     * viewModel.loading, 0x10 device flag, 0x20 view model, 0x40 status, 0x80 device name, 0x100
     * subtitle, 0x200 full invalidation. It starts as all ones until the constructor's
     * invalidateAll assigns 0x200, and it is read and written only under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView currentDeviceText;

    /**
     * mapBindings walks the inflated view tree once and returns the 13 slots that the private
     * constructor casts by index; a view of another type in a slot throws ClassCastException
     * there.
     */
    public DeviceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, which are ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (DeviceBindingBase) bindings[8]
            , (DeleteDeviceBinding) bindings[7]
            , (DeviceBase) bindings[6]
            , (net.sysalin.smartlearning.custom.MySpinKitView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Marks each included binding as contained in this binding.
        setContainedBinding(this.layoutDeviceInvalid);
        setContainedBinding(this.layoutDeviceMatched);
        setContainedBinding(this.layoutDeviceRegistrable);
        // Clears the tags the inflated layout used to locate these views.
        this.loadingView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // The current-device text is the only view this subclass stores itself; it also supplies
        // the Resources used to format the user text.
        this.currentDeviceText = (android.widget.TextView) bindings[2];
        this.currentDeviceText.setTag(null);
        this.deviceNameText.setTag(null);
        this.subtitleText.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x200 alone matches every mask tested in
        // executeBindings, so every value is recomputed.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included layouts are invalidated too, so they fully rebind when executeBindingsOn
        // runs them.
        layoutDeviceRegistrable.invalidateAll();
        layoutDeviceMatched.invalidateAll();
        layoutDeviceInvalid.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the three included ones has unbound changes; the checks
        // run in order and stop at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDeviceRegistrable.hasPendingBindings()) {
            return true;
        }
        if (layoutDeviceMatched.hasPendingBindings()) {
            return true;
        }
        if (layoutDeviceInvalid.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its typed setter and returns false for unknown ids; a
        // value of the wrong type throws ClassCastException at the cast, while null passes.
        boolean variableSet = true;
        if (5 == variableId) {
            setDeviceFlag((java.lang.Integer) variable);
        }
        else if (30 == variableId) {
            setViewModel((net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel) variable);
        }
        else if (6 == variableId) {
            setStatus((app.model.DeviceStatus) variable);
        }
        else if (26 == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setRegisterInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, ORs in its bit, notifies observers of its variable id and
     * requests a rebind. The value is written before the bit, so a pass that sees the bit reads
     * the new value.
     */
    @Override
    public void setDeviceFlag(@Nullable java.lang.Integer State) {
        this.mState = State;
        synchronized(this) {
            // 0x10 selects the block that pushes this value to the invalid layout's setPos and the
            // registrable layout's setAction.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 recomputes the user text, re-reads viewModel.loading and hands the view model
            // to all three included layouts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable app.model.DeviceStatus DeviceType) {
        this.mDeviceType = DeviceType;
        synchronized(this) {
            // 0x40 recomputes which of the three included layouts is visible.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(@Nullable java.lang.String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            // 0x80 recomputes the device-name text.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setRegisterInfo(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // 0x100 recomputes the subtitle text and its visibility.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDeviceRegistrable.setLifecycleOwner(lifecycleOwner);
        layoutDeviceMatched.setLifecycleOwner(lifecycleOwner);
        layoutDeviceInvalid.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids 0 to 3 to their handlers; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDeviceInvalid((DeviceBindingBase) object, fieldId);
            case 1 :
                return onChangeLayoutDeviceRegistrable((DeviceBase) object, fieldId);
            case 2 :
                return onChangeLayoutDeviceMatched((DeleteDeviceBinding) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeLayoutDeviceInvalid(DeviceBindingBase LayoutDeviceInvalid, int fieldId) {
        // Only a whole-object change marks the bit; returning true makes the base class schedule a
        // rebind, while other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDeviceRegistrable(DeviceBase LayoutDeviceRegistrable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDeviceMatched(DeleteDeviceBinding LayoutDeviceMatched, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a copy of the bits and clears them in one locked step. A setter running meanwhile
        // either lands in this pass or leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer state = mState;
        net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel viewModel = mViewModel;
        app.model.DeviceStatus deviceType = mDeviceType;
        java.lang.String deviceName = mDeviceName;
        // These are the defaults used when a source is null: loading false, both empty checks
        // false, and visibilities 0 (View.VISIBLE).
        java.lang.Boolean viewModelLoading = false;
        java.lang.String userId = null;
        java.lang.String subtitle = mSubtitle;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;
        boolean deviceTypeIsRegistrable = false;
        boolean deviceNameIsEmpty = false;
        java.lang.String deviceNameOrHyphen = null;
        int loadingVisibility = 0;
        java.lang.String whoseDeviceText = null;
        boolean deviceTypeIsChangeable = false;
        boolean deviceTypeIsMatching = false;
        int subtitleVisibility = 0;
        boolean subtitleIsEmpty = false;

        // 0x228 covers full invalidation, a new view model or a change in its loading LiveData.
        if ((dirtyFlags & 0x228L) != 0) {
                // The view model only gates the user text. The id itself comes from the
                // AppPreferences singleton and is re-read only on a new view model or a full
                // invalidation, so a changed stored id shows up only after one of those.
                if ((dirtyFlags & 0x220L) != 0) {
                    if(viewModel != null) {
                        // read AppPreferences.instance.getUserId()
                        userId = AppPreferences.INSTANCE.getUserId();
                    }


                    // The text is still formatted when userId stays null because the view model is
                    // null.
                    whoseDeviceText = currentDeviceText.getResources().getString(R.string.format_whose_device, userId);
                }
                if(viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.getLoading();
                }
                // Moves the observer on local field 3 to the current loading LiveData, or removes
                // it when that is null; a later value change then reaches
                // onChangeViewModelLoading.
                updateLiveDataRegistration(3, viewModelLoading1);


                if(viewModelLoading1 != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoading = viewModelLoading1.getValue();
                }


                // safeUnbox turns a null LiveData value into false, so the loading view stays
                // hidden until loading becomes true.
                viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
            if((dirtyFlags & 0x228L) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // 4 is View.INVISIBLE, so the hidden loading view keeps its space in the layout; for
            // example, loading true gives 0 and the view is shown.
            if(!viewModelLoading) {
                loadingVisibility = 4;
            } else {
                loadingVisibility = 0;
            }
        }
        // 0x240 covers the status or full invalidation. Because each equals check puts the
        // constant first, a null status gives all three false and hides every included layout.
        if ((dirtyFlags & 0x240L) != 0) {

                    // read DeviceStatus.REGISTRABLE_DEVICE.equals(deviceType)
                    deviceTypeIsRegistrable = app.model.DeviceStatus.REGISTRABLE_DEVICE.equals(deviceType);

                    // read DeviceStatus.CHANGEABLE_DEVICE.equals(deviceType)
                    deviceTypeIsChangeable = app.model.DeviceStatus.CHANGEABLE_DEVICE.equals(deviceType);

                    // read DeviceStatus.MATCHING_DEVICE.equals(deviceType)
                    deviceTypeIsMatching = app.model.DeviceStatus.MATCHING_DEVICE.equals(deviceType);
            if((dirtyFlags & 0x240L) != 0) {
                if(deviceTypeIsRegistrable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x240L) != 0) {
                if(deviceTypeIsChangeable) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x240L) != 0) {
                if(deviceTypeIsMatching) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            }
        // 0x280 covers the name or full invalidation. An empty name becomes "-", but a null name
        // stays null because isEmpty is skipped; for example, "" gives "-" and "Tab" gives "Tab".
        if ((dirtyFlags & 0x280L) != 0) {

                if(deviceName != null) {
                    // read deviceName.isEmpty()
                    deviceNameIsEmpty = deviceName.isEmpty();
                }
            if((dirtyFlags & 0x280L) != 0) {
                if(deviceNameIsEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read deviceName.isEmpty() ? "-" : deviceName
                deviceNameOrHyphen = deviceNameIsEmpty ? "-" : deviceName;
            }
        // 0x300 covers the subtitle or full invalidation. Only an empty subtitle is hidden with
        // GONE; a null one leaves the view visible with null text.
        if ((dirtyFlags & 0x300L) != 0) {
                if(subtitle != null) {
                    // read subtitle.isEmpty()
                    subtitleIsEmpty = subtitle.isEmpty();
                }
            if((dirtyFlags & 0x300L) != 0) {
                if(subtitleIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if(subtitleIsEmpty) {
                subtitleVisibility = android.view.View.GONE;
            } else {
                subtitleVisibility = 0;
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // CHANGEABLE_DEVICE shows the invalid layout, MATCHING_DEVICE the matched one and
            // REGISTRABLE_DEVICE the registrable one; any layout whose check is false is set to
            // GONE.
            this.layoutDeviceInvalid.getRoot().setVisibility(deviceTypeIsChangeable ? android.view.View.VISIBLE : android.view.View.GONE);
            this.layoutDeviceMatched.getRoot().setVisibility(deviceTypeIsMatching ? android.view.View.VISIBLE : android.view.View.GONE);
            this.layoutDeviceRegistrable.getRoot().setVisibility(deviceTypeIsRegistrable ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // The same device flag goes to two different setters; the matched layout does not
            // receive it.
            this.layoutDeviceInvalid.setPos(state);
            this.layoutDeviceRegistrable.setAction(state);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.layoutDeviceInvalid.setViewModel(viewModel);
            this.layoutDeviceMatched.setViewModel(viewModel);
            this.layoutDeviceRegistrable.setViewModel(viewModel);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentDeviceText, whoseDeviceText);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // This block also runs for a loading-only change (0x8), which no other block here
            // covers.
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, deviceNameOrHyphen);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // The included layouts bind last, so they see the view model, flag and visibility pushed
        // to them earlier in this pass.
        executeBindingsOn(layoutDeviceRegistrable);
        executeBindingsOn(layoutDeviceMatched);
        executeBindingsOn(layoutDeviceInvalid);
    }
}
