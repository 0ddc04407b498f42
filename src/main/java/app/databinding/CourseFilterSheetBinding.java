/*
 * Binds a sort-and-filter bottom sheet whose only data-bound content is four included
 * row_chip_view bindings, one inside each chip group. The sheet holds no variables of its own. It
 * forwards invalidation, the lifecycle owner and execution to the four children, and it reports
 * pending work when its own dirtyFlags or any child has some. Each child is also an observed local
 * field, numbered 0 to 3, so a change in a child sets bit 0x1, 0x2, 0x4 or 0x8, while
 * invalidateAll uses 0x10.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;

public class CourseFilterSheetBinding extends FilterBindingBase {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // There are twenty-two view slots. Each setIncludes call says the view in slots 1 to 4
        // contains one row_chip_view include, whose binding goes into slots 5 to 8 respectively.
        includedLayouts = new IncludedLayouts(22);
        includedLayouts.setIncludes(1, 
                new String[] {"row_chip_view"},
                new int[] {5},
                new int[] {R.layout.row_chip_view});
        includedLayouts.setIncludes(2, 
                new String[] {"row_chip_view"},
                new int[] {6},
                new int[] {R.layout.row_chip_view});
        includedLayouts.setIncludes(3, 
                new String[] {"row_chip_view"},
                new int[] {7},
                new int[] {R.layout.row_chip_view});
        includedLayouts.setIncludes(4, 
                new String[] {"row_chip_view"},
                new int[] {8},
                new int[] {R.layout.row_chip_view});
        // These views have ids but no binding tags, and they are mapped straight to slots 9 to 21.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rlBottomSheet, 9);
        viewIds.put(R.id.rlHeader, 10);
        viewIds.put(R.id.pullHandleView, 11);
        viewIds.put(R.id.ivClear, 12);
        viewIds.put(R.id.bottomSheet, 13);
        viewIds.put(R.id.radioGroup, 14);
        viewIds.put(R.id.rBtnSortBySubjectStep, 15);
        viewIds.put(R.id.rBtnSortByTeacherName, 16);
        viewIds.put(R.id.rBtnSortByOpenDate, 17);
        viewIds.put(R.id.llYear, 18);
        viewIds.put(R.id.llDomain, 19);
        viewIds.put(R.id.llSubject, 20);
        viewIds.put(R.id.llTeacher, 21);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1;

    public CourseFilterSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIds));
    }

    private CourseFilterSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding, matching the ids
        // handled in onFieldChange.
        super(bindingComponent, root, 4, (androidx.core.widget.NestedScrollView) bindings[13]
                        , (BaseDataBinding) bindings[6]
                        , (BaseDataBinding) bindings[7]
                        , (BaseDataBinding) bindings[8]
                        , (BaseDataBinding) bindings[5]
                        , (com.google.android.material.chip.ChipGroup) bindings[2]
                        , (com.google.android.material.chip.ChipGroup) bindings[3]
                        , (com.google.android.material.chip.ChipGroup) bindings[4]
                        , (com.google.android.material.chip.ChipGroup) bindings[1]
                        , (android.widget.ImageView) bindings[12]
                        , (android.widget.LinearLayout) bindings[19]
                        , (android.widget.LinearLayout) bindings[20]
                        , (android.widget.LinearLayout) bindings[21]
                        , (android.widget.LinearLayout) bindings[18]
                        , (net.sysalin.smartlearning.custom.PullHandleView) bindings[11]
                        , (android.widget.RadioButton) bindings[17]
                        , (android.widget.RadioButton) bindings[15]
                        , (android.widget.RadioButton) bindings[16]
                        , (android.widget.RadioGroup) bindings[14]
                        , (android.widget.RelativeLayout) bindings[9]
                        , (android.widget.RelativeLayout) bindings[10]
                );
        // Ties each included binding to this one, so their rebind requests are handled through
        // this binding's pass.
        setContainedBinding(this.sortLayout);
        setContainedBinding(this.typeLayout);
        setContainedBinding(this.statusLayout);
        setContainedBinding(this.durationLayout);
        // Clears the tags used to locate the chip groups now that they are held as fields.
        this.sortChips.setTag(null);
        this.typeChips.setTag(null);
        this.statusChips.setTag(null);
        this.durationChips.setTag(null);
        androidx.coordinatorlayout.widget.CoordinatorLayout oldlocal = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        oldlocal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 only marks the sheet as pending; nothing in executeBindings reads it.
                dirtyFlags = 0x10L;
        }
        // The children are invalidated too, because executeBindings here only runs their pending
        // bindings and would otherwise have nothing to refresh in them.
        durationLayout.invalidateAll();
        sortLayout.invalidateAll();
        typeLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending for the sheet even when the sheet's own
        // flags are zero.
        if (durationLayout.hasPendingBindings()) {
            return true;
        }
        if (sortLayout.hasPendingBindings()) {
            return true;
        }
        if (typeLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, without storing or binding anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each included binding, so any LiveData they observe follows the
        // sheet's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        durationLayout.setLifecycleOwner(lifecycleOwner);
        sortLayout.setLifecycleOwner(lifecycleOwner);
        typeLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are durationLayout 0, sortLayout 1, typeLayout 2 and statusLayout 3.
        // Each handler sets one bit and returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeDurationLayout((BaseDataBinding) object, fieldId);
            case 1 :
                return onChangeSortLayout((BaseDataBinding) object, fieldId);
            case 2 :
                return onChangeTypeLayout((BaseDataBinding) object, fieldId);
            case 3 :
                return onChangeStatusLayout((BaseDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDurationLayout(BaseDataBinding DurationLayout, int fieldId) {
        // Only fieldId 0, a whole-object change of the child, marks its bit; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSortLayout(BaseDataBinding SortLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeLayout(BaseDataBinding TypeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLayout(BaseDataBinding StatusLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read. The sheet binds no views itself, so all
            // visible work is done by running each child's pending bindings in turn.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(durationLayout);
        executeBindingsOn(sortLayout);
        executeBindingsOn(typeLayout);
        executeBindingsOn(statusLayout);
    }
}
