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
 * Abstract base for the filter sheet. It exposes the sort and filter panels as nested bindings,
 * plus the status and category chip groups.
 */
public abstract class FilterSheetBaseBinding extends ViewDataBinding {

    @NonNull
    public final BaseDataBinding sortPanel;
    @NonNull
    public final BaseDataBinding filterPanel;
    @NonNull
    public final ChipGroup statusChips;
    @NonNull
    public final ChipGroup categoryChips;

    /**
     * The concrete binding resolves every view and passes localFieldCount, its number of observer
     * slots, to the base class.
     */
    public FilterSheetBaseBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView scrollView, RelativeLayout headerOverlay, BaseDataBinding sortPanel, BaseDataBinding filterPanel, ChipGroup statusChips, ChipGroup categoryChips, RelativeLayout listOverlay, ImageView closeIcon, LinearLayout panelButtons, LinearLayout sheetContainer, PullHandleView pullHandle, RadioButton radioBtnOne, RadioButton radioBtnThree, RadioButton radioBtnTwo, RadioGroup tabButtons) {
        super(bindingComponent, root, localFieldCount);
        this.sortPanel = sortPanel;
        this.filterPanel = filterPanel;
        this.statusChips = statusChips;
        this.categoryChips = categoryChips;
    }
}
