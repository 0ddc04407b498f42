/*
 * Abstract binding base for the list filter area: it holds the filter row, its container, the
 * count text and the unit text, declares setters for whether a filter is active and for the total
 * count, and offers getters for the last values set. inflate creates the binding for the
 * recyclerview_filter_area layout through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;

public abstract class FilterAreaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvCountUnit;

  /**
   * Bindable fields written by the subclass setters and read back by the getters and by the
   * binding pass; null until a value is set.
   */
  @Bindable
  protected Boolean mFilterActive;

  @Bindable
  protected Integer mTotalCount;

  public FilterAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonFilter, LinearLayout layoutTotalCount, LinearLayout llFilter,
      RelativeLayout filterLayout, TextView textSort, TextView countText,
      TextView tvCountUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.filterLayout = filterLayout;
    this.countText = countText;
    this.tvCountUnit = tvCountUnit;
  }

  public abstract void setFilterActive(@Nullable Boolean filterActive);

  public abstract void setTotalCount(@Nullable Integer totalCount);

  @NonNull
  public static FilterAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the layout's binding cast to this type; attachToRoot decides whether the inflated
    // view is added to root.
    return (FilterAreaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_filter_area, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.Nullable
  public Boolean getFilterActive() {
    return mFilterActive;
  }

  @androidx.annotation.Nullable
  public Integer getTotalCount() {
    return mTotalCount;
  }
}
