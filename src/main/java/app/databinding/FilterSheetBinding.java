/*
 * Binds the filter bottom sheet, which stores no variables of its own. Its work is to locate the
 * sheet's views and drive the two included chip-row bindings. Construction maps 16 view slots,
 * registers the subject and teacher rows as contained bindings, then invalidates itself and both
 * rows. executeBindings clears its flags and runs the rows' pending bindings. Pending state,
 * invalidation and the lifecycle owner are all passed down to both rows, so the rows stay in step
 * with the sheet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.chip.ChipGroup;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.PullHandleView;

public class FilterSheetBinding extends FilterSheetBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 are the subject and teacher chip groups. Each includes one row_chip_view,
        // stored in slots 3 and 4, which the constructor casts to subjectRow and teacherRow.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"row_chip_view"}, new int[]{3}, new int[]{R.layout.row_chip_view});
        sIncludes.setIncludes(2, new String[]{"row_chip_view"}, new int[]{4}, new int[]{R.layout.row_chip_view});
        // Views without binding expressions are found by resource id and placed in slots 5 to 15,
        // matching the casts passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_layout, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.pull_handle_view, 7);
        sViewsWithIds.put(R.id.ivClear, 8);
        sViewsWithIds.put(R.id.bottomSheet, 9);
        sViewsWithIds.put(R.id.radioGroup, 10);
        sViewsWithIds.put(R.id.rBtnSortByViewRecently, 11);
        sViewsWithIds.put(R.id.rBtnSortByEnrolment, 12);
        sViewsWithIds.put(R.id.rBtnSortByNearEnd, 13);
        sViewsWithIds.put(R.id.llSubject, 14);
        sViewsWithIds.put(R.id.llTeacher, 15);
    }

    /**
     * Bits: 0x1 subject row changed, 0x2 teacher row changed, 0x4 full refresh. The constructor's
     * invalidateAll replaces the -1 start value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public FilterSheetBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FilterSheetBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two rows, which
        // onFieldChange tells apart.
        super(bindingComponent, root, 2, (NestedScrollView) bindings[9],
                (RelativeLayout) bindings[5], (BaseDataBinding) bindings[3],
                (BaseDataBinding) bindings[4], (ChipGroup) bindings[1],
                (ChipGroup) bindings[2], (RelativeLayout) bindings[6],
                (ImageView) bindings[8], (LinearLayout) bindings[14],
                (LinearLayout) bindings[15], (PullHandleView) bindings[7],
                (RadioButton) bindings[12], (RadioButton) bindings[13],
                (RadioButton) bindings[11], (RadioGroup) bindings[10]);
        // Marks this binding as the rows' containing binding, so a rebind the rows request is
        // routed through the sheet.
        setContainedBinding(this.subjectRow);
        setContainedBinding(this.teacherRow);
        this.subjectChips.setTag(null);
        this.teacherChips.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no variables to apply, the flags are only cleared before the rows execute their own
        // pending work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(subjectRow);
        executeBindingsOn(teacherRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The sheet counts as pending while either row still has unapplied changes, even after its
        // own flags are clear.
        if (subjectRow.hasPendingBindings()) {
            return true;
        }
        if (teacherRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Both rows are invalidated as well, so a full refresh of the sheet also rebinds each chip
        // row.
        subjectRow.invalidateAll();
        teacherRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the rows observe LiveData on the same lifecycle as the sheet.
        super.setLifecycleOwner(lifecycleOwner);
        subjectRow.setLifecycleOwner(lifecycleOwner);
        teacherRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the subject row and slot 1 is the teacher row; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSubjectRow((BaseDataBinding) object, fieldId);
            case 1:
                return onChangeTeacherRow((BaseDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubjectRow(BaseDataBinding SubjectRow, int fieldId) {
        // Only field id 0 marks the row dirty. Returning true asks the runtime for a rebind, and
        // any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeacherRow(BaseDataBinding TeacherRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
