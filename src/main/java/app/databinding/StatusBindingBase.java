/*
 * Abstract base that holds a bindable PassInfo in the public status field; subclasses such as
 * RowHeaderPassContainerBinding implement setStatus to store it and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.PassInfo;

public abstract class StatusBindingBase extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  @Bindable
  public PassInfo status;

  public abstract void setStatus(@Nullable PassInfo status);

  public StatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
