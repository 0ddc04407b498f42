/*
 * Abstract binding base for a domain selection layout: it exposes the two domain text views and
 * their container and declares the view model setter, which subclasses use to store mViewModel for
 * getViewModel to return.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.intro.SelectDomainViewModel;

public abstract class SelectDomainBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter stores a view model.
   */
  @Bindable
  protected SelectDomainViewModel mViewModel;

  @NonNull
  public final TextView domainOneText;

  @NonNull
  public final TextView domainTwoText;

  @NonNull
  public final RelativeLayout domainLayout;

  public SelectDomainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView domainOneText, TextView domainTwoText, RelativeLayout domainLayout,
      RelativeLayout layoutContent, LinearLayout layoutTwoDomain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.domainOneText = domainOneText;
    this.domainTwoText = domainTwoText;
    this.domainLayout = domainLayout;
  }

  public abstract void setViewModel(@Nullable SelectDomainViewModel viewModel);

  @Nullable
  public SelectDomainViewModel getViewModel() {
    return mViewModel;
  }
}
