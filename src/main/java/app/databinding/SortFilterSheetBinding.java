/*
 * Declares the sort and filter bottom-sheet binding. It keeps the subject and teacher chip groups,
 * and the included chip-row binding for each, as public final fields. The constructor receives the
 * sheet's other views, such as the scroll view, header, radio group and buttons, as parameters
 * without storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import net.sysalin.smartlearning.custom.PullHandleView;

public abstract class SortFilterSheetBinding extends ViewDataBinding {
  /**
   * Included row binding for the subject chip group; the concrete class registers it as a
   * contained binding and forwards invalidation and lifecycle to it.
   */
  @NonNull
  public final BaseDataBinding subjectChipLayout;

  /**
   * Included row binding for the teacher chip group, handled the same way as the subject row.
   */
  @NonNull
  public final BaseDataBinding teacherChipLayout;

  @NonNull
  public final ChipGroup subjectChipGroup;

  @NonNull
  public final ChipGroup teacherChipGroup;

  public SortFilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView bottomSheet, RelativeLayout bottomSheetLayout, BaseDataBinding subjectChipLayout,
      BaseDataBinding teacherChipLayout, ChipGroup subjectChipGroup, ChipGroup teacherChipGroup,
      RelativeLayout headerLayout, ImageView ivClear, LinearLayout llSubject, LinearLayout llTeacher,
      PullHandleView pullHandleView, RadioButton rBtnSortByEnrolment, RadioButton rBtnSortByViewRecently,
      RadioGroup radioGroup) {
    // Only the two included bindings and the two chip groups are kept; the remaining parameters
    // are not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectChipLayout = subjectChipLayout;
    this.teacherChipLayout = teacherChipLayout;
    this.subjectChipGroup = subjectChipGroup;
    this.teacherChipGroup = teacherChipGroup;
  }
}
