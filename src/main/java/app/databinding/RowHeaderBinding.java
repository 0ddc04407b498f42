/*
 * Abstract binding base for the row_header layout with a single bindable title; subclasses
 * implement setTitle, getTitle returns the last value set or null, and inflate builds the binding
 * through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.android.R;

public abstract class RowHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  /**
   * Holds no view references; only the title is bound.
   */
  public RowHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (RowHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
