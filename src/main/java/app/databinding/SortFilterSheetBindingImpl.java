/*
 * Wires the views of the sort and filter sheet and its two included chip rows, and binds no
 * variables of its own. Construction maps 15 view slots, registers both rows as contained bindings
 * and invalidates everything. After that, invalidation, lifecycle owner, pending checks and
 * execution are forwarded to the rows, and changes reported by either row set a dirty bit through
 * onFieldChange.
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

public class SortFilterSheetBindingImpl extends SortFilterSheetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means the subject row changed, 0x2 the teacher row and 0x4 a full invalidation. The
   * initial -1 marks everything pending until the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  static {
    // Slots 1 and 2, the subject and teacher chip groups, each include one row_chip_view, whose
    // bindings land in slots 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, new String[] {"row_chip_view"}, new int[] {3}, new int[] {R.layout.row_chip_view});
    sIncludes.setIncludes(2, new String[] {"row_chip_view"}, new int[] {4}, new int[] {R.layout.row_chip_view});
    // These views are found by id only and fill slots 5 to 14 of the 15-entry array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_sheet_layout, 5);
    sViewsWithIds.put(R.id.header_layout, 6);
    sViewsWithIds.put(R.id.pull_handle_view, 7);
    sViewsWithIds.put(R.id.ivClear, 8);
    sViewsWithIds.put(R.id.bottomSheet, 9);
    sViewsWithIds.put(R.id.radioGroup, 10);
    sViewsWithIds.put(R.id.rBtnSortByViewRecently, 11);
    sViewsWithIds.put(R.id.rBtnSortByEnrolment, 12);
    sViewsWithIds.put(R.id.llSubject, 13);
    sViewsWithIds.put(R.id.llTeacher, 14);
  }

  public SortFilterSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private SortFilterSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 matches the two included rows that onFieldChange handles as ids 0
    // and 1.
    super(bindingComponent, root, 2
        , (NestedScrollView) bindings[9]
        , (RelativeLayout) bindings[5]
        , (BaseDataBinding) bindings[3]
        , (BaseDataBinding) bindings[4]
        , (ChipGroup) bindings[1]
        , (ChipGroup) bindings[2]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[14]
        , (PullHandleView) bindings[7]
        , (RadioButton) bindings[12]
        , (RadioButton) bindings[11]
        , (RadioGroup) bindings[10]
        );
    // Registers both rows so that their changes report back here through onFieldChange.
    setContainedBinding(this.subjectChipLayout);
    setContainedBinding(this.teacherChipLayout);
    this.subjectChipGroup.setTag(null);
    this.teacherChipGroup.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resets the flags to 0x4 and invalidates both rows, so hasPendingBindings stays true until
      // the next pass.
      dirtyFlags = 0x4L;
    }
    subjectChipLayout.invalidateAll();
    teacherChipLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (subjectChipLayout.hasPendingBindings()) {
      return true;
    }
    if (teacherChipLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSubjectChipLayout((BaseDataBinding) object, fieldId);
      case 1 :
        return onChangeTeacherChipLayout((BaseDataBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSubjectChipLayout(BaseDataBinding SubjectChipLayout, int fieldId) {
    // Only fieldId 0 marks the bit and returns true; any other fieldId returns false. The teacher
    // handler below does the same with 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTeacherChipLayout(BaseDataBinding TeacherChipLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwards the owner to both rows so anything they observe follows the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    subjectChipLayout.setLifecycleOwner(lifecycleOwner);
    teacherChipLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    // Clears every flag under the lock, then runs any pending bindings of the two rows; this class
    // sets no view values itself.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(subjectChipLayout);
    executeBindingsOn(teacherChipLayout);
  }
}
