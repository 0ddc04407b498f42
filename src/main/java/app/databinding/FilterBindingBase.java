/*
 * Abstract base for a filter sheet that exposes four sections, sort, duration, status and type,
 * each as a BaseDataBinding layout paired with a ChipGroup. Of the many views handed to the
 * constructor, only these eight are stored as public fields. It declares no bindable variables, so
 * subclasses get no setters to implement from here.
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

public abstract class FilterBindingBase extends ViewDataBinding {

    /**
     * The four sections follow one pattern: a layout field, a chip-group field, a constructor
     * parameter for each and an assignment below. A new section needs all four.
     */
    @NonNull
    public final BaseDataBinding sortLayout;

    @NonNull
    public final ChipGroup sortChips;

    @NonNull
    public final BaseDataBinding durationLayout;

    @NonNull
    public final ChipGroup durationChips;

    @NonNull
    public final BaseDataBinding statusLayout;

    @NonNull
    public final ChipGroup statusChips;

    @NonNull
    public final BaseDataBinding typeLayout;

    @NonNull
    public final ChipGroup typeChips;

    public FilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView nsvCourse, BaseDataBinding sortLayout, BaseDataBinding durationLayout
        , BaseDataBinding statusLayout, BaseDataBinding typeLayout, ChipGroup sortChips
        , ChipGroup durationChips, ChipGroup statusChips, ChipGroup typeChips
        , ImageView ivClearType, LinearLayout llDuration, LinearLayout llSort
        , LinearLayout llStatus, LinearLayout llType, PullHandleView phvSort
        , RadioButton rbAll, RadioButton rbOnsite, RadioButton rbOnline
        , RadioGroup rgType, RelativeLayout rlPracticalType, RelativeLayout rlTeachingType) {
        // _localFieldCount goes directly to ViewDataBinding; the assignments that follow only copy
        // references.
        super(_bindingComponent, _root, _localFieldCount);
        this.sortLayout = sortLayout;
        this.durationLayout = durationLayout;
        this.statusLayout = statusLayout;
        this.typeLayout = typeLayout;
        this.sortChips = sortChips;
        this.durationChips = durationChips;
        this.statusChips = statusChips;
        this.typeChips = typeChips;
    }

}
