/*
 * Abstract binding base for a home card. It keeps the card view and a bindable home view model
 * that a concrete subclass, such as PassCardBinding, sets and reads when the card is tapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sysalin.smartlearning.ui.main.home.HomeViewModel;

public abstract class HomeCardBinding extends ViewDataBinding {

  @NonNull public final CardView cardView;

  /**
   * Bindable so a subclass's setViewModel can notify observers. getViewModel returns the last
   * stored value, or null.
   */
  @Bindable protected HomeViewModel mViewModel;

  public HomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @androidx.annotation.Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
