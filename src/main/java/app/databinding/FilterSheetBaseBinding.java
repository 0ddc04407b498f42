/*
 * Holds the filter sheet's subject and teacher rows and their chip groups as final public fields,
 * set once by the constructor for subclasses and callers to use.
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

/**
 * Abstract base for the filter sheet. It exposes the subject and teacher chip rows as nested
 * bindings, plus the chip groups that hold them.
 */
public abstract class FilterSheetBaseBinding extends ViewDataBinding {

    @NonNull
    public final BaseDataBinding subjectRow;
    @NonNull
    public final BaseDataBinding teacherRow;
    @NonNull
    public final ChipGroup subjectChips;
    @NonNull
    public final ChipGroup teacherChips;

    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding, which sizes its
     * observer slots from the count. It then keeps the four references that the class exposes.
     */
    public FilterSheetBaseBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView scrollView, RelativeLayout headerOverlay, BaseDataBinding subjectRow, BaseDataBinding teacherRow, ChipGroup subjectChips, ChipGroup teacherChips, RelativeLayout listOverlay, ImageView closeIcon, LinearLayout panelButtons, LinearLayout sheetContainer, PullHandleView pullHandle, RadioButton radioBtnOne, RadioButton radioBtnThree, RadioButton radioBtnTwo, RadioGroup tabButtons) {
        super(bindingComponent, root, localFieldCount);
        this.subjectRow = subjectRow;
        this.teacherRow = teacherRow;
        this.subjectChips = subjectChips;
        this.teacherChips = teacherChips;
    }
}
