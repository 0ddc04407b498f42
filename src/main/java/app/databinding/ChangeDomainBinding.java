/*
 * Declares the binding contract for a screen driven by a ChangeDomainViewModel. Subclasses must
 * supply setViewModel, while this class keeps the bindable mViewModel field and returns it through
 * getViewModel. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.ui.settings.domain.ChangeDomainViewModel;

public abstract class ChangeDomainBinding extends ViewDataBinding {
  @Bindable
  protected ChangeDomainViewModel mViewModel;

  public ChangeDomainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, TextView currentDomainText, TextView currentDomainSubtext,
      TextView domainDescriptionText, TextView editButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChangeDomainViewModel viewModel);

  @androidx.annotation.Nullable
  public ChangeDomainViewModel getViewModel() {
    // Returns null until a subclass setter stores a model, since the constructor never sets this
    // field.
    return mViewModel;
  }
}
