/*
 * Binds one course-pass card from a Pass. The card shows the name, a "D-" label built from
 * getDDay(), getEndDate(), an in-box/max count and an info area shown only for limited products.
 * setPass or invalidateAll sets a bit and requests a rebind. executeBindings then reads every Pass
 * getter and sets all five views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.Pass;

public class RecyclerviewCourseCardItemBinding extends PassItemBinding {

    /**
     * The add button and the divider have no binding tags, so they are found by id into slots 6
     * and 7. Slots 0 to 5 are the tagged root and card views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0b1 marks a new pass and 0b10 a full invalidation; no fields are observed.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAddPass, 6);
        sViewsWithIds.put(R.id.course_card_item_divider, 7);
    }

    public RecyclerviewCourseCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolve the bound views once and hand them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RecyclerviewCourseCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[6], (View) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
        dirtyFlags = -1L;
        titleText.setTag(null);
        infoLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        statusText.setTag(null);
        priceText.setTag(null);
        validityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the pass, sets 0b1, notifies id 14 (the id setVariable accepts) and schedules a
     * rebind.
     */
    @Override
    public void setPass(@Nullable Pass pass) {
        this.mPass = pass;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPassEndDate = null;
        int viewModelPassCountOfMax = 0;
        int viewModelPassCountOfInBoxBoxed1 = 0;
        String stringFormatMSD_dAtplusMSDValueOfViewModelPassCountOfInBoxBoxed0atplusViewModelPassCountOfMax = null;
        boolean viewModelPassLimitProductBoxed1 = false;
        Pass pass = this.mPass;
        String viewModelPassDDay = null;
        String stringFormatD_dAtplusViewModelPassDDay = null;
        int viewModelPassLimitProductBoxed1ViewModelPassLimitProductBoxed0BooleanTrueViewModelPassCountOfInBoxBoxed0MethodInlineStringsConcat_182_MethodInlineStringsConcat_185_MethodInlineStringsConcat_188Boolean = 0;
        String viewModelPassName = null;

        long _flag_01 = dirtyFlags & 0b11;
        if (_flag_01 != 0) {
            // With a null pass the getters are skipped and the defaults stand. The name is null,
            // both counts are 0 and limitProduct is false, so the info area is GONE. The texts
            // built below become "D-null" and "0/0".
            if (pass != null) {
                viewModelPassEndDate = pass.getEndDate();
                viewModelPassCountOfMax = pass.getCountOfMax();
                viewModelPassLimitProductBoxed1 = pass.getLimitProduct();
                viewModelPassCountOfInBoxBoxed1 = pass.getCountOfInBox();
                viewModelPassName = pass.getPassName();
                viewModelPassDDay = pass.getDDay();
            }

            if ((dirtyFlags & 0b11) != 0L) {
                if (viewModelPassLimitProductBoxed1)
                    dirtyFlags |= 0b1000;
                else
                    dirtyFlags |= 0b100;
            }

            viewModelPassLimitProductBoxed1ViewModelPassLimitProductBoxed0BooleanTrueViewModelPassCountOfInBoxBoxed0MethodInlineStringsConcat_182_MethodInlineStringsConcat_185_MethodInlineStringsConcat_188Boolean = (viewModelPassLimitProductBoxed1) ? View.VISIBLE : View.GONE;

            // Example: getCountOfInBox() 3 and getCountOfMax() 10 give "3/10", and getDDay() "7"
            // gives "D-7".
            String countOfInBoxPrefix = viewModelPassCountOfInBoxBoxed1 + "/";
            stringFormatD_dAtplusViewModelPassDDay = "D-" + viewModelPassDDay;
            stringFormatMSD_dAtplusMSDValueOfViewModelPassCountOfInBoxBoxed0atplusViewModelPassCountOfMax = countOfInBoxPrefix + viewModelPassCountOfMax;
        }

        // Every view is set on each pass that has 0b1 or 0b10, because the one Pass drives all of
        // them.
        if ((dirtyFlags & 0b11) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelPassName);

            infoLayout.setVisibility(viewModelPassLimitProductBoxed1ViewModelPassLimitProductBoxed0BooleanTrueViewModelPassCountOfInBoxBoxed0MethodInlineStringsConcat_182_MethodInlineStringsConcat_185_MethodInlineStringsConcat_188Boolean);
            TextViewBindingAdapter.setText(statusText, stringFormatD_dAtplusViewModelPassDDay);
            // priceText receives the pass end date.
            TextViewBindingAdapter.setText(priceText, viewModelPassEndDate);
            TextViewBindingAdapter.setText(validityText, stringFormatMSD_dAtplusMSDValueOfViewModelPassCountOfInBoxBoxed0atplusViewModelPassCountOfMax);
        }
    }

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
     * 0b10 is inside the single 0b11 mask, so the next pass rebinds all views from the current
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    /**
     * Only id 14 is taken; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variusSet = true;
        if (14 == variableId) {
            setPass((Pass) variable);
        } else {
            variusSet = false;
        }
        return variusSet;
    }

    /**
     * Always false, because the pass is a plain object with no registered observers.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Inflates recyclerview_course_card_item with the default component and returns its binding.
     */
    @androidx.annotation.NonNull
    public static RecyclerviewCourseCardItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.recyclerview_course_card_item, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
