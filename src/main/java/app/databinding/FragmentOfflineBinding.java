/*
 * Connects the offline screen's label to the MainViewModel's network error event. The constructor
 * creates a ClickListener with source id 1 that calls back into onClick, and executeBindings
 * attaches it to the label on passes that carry bit 0x2, which invalidateAll sets. setViewModel
 * only sets bit 0x1 and changes no view. onClick reads whichever view model is current at the
 * moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickListener;
import app.event.SingleEvent;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.ui.main.MainViewModel;

public class FragmentOfflineBinding extends MainBase
    implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Only the settings button in slot 2 is found by id; the root in slot 0 and the label in slot
    // 1 are not listed.
    VIEW_IDS.put(R.id.btnAppSetting, 2);
  }

  // views
  @NonNull
  public final TextView label;

  public long dirtyFlags = -1;

  public FragmentOfflineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private FragmentOfflineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]);

    ((LinearLayout) bindings[0]).setTag(null);
    this.label = ((TextView) bindings[1]);
    this.label.setTag(null);

    setRootTag(root);
    // Must be assigned before the first executeBindings pass that invalidateAll schedules, since
    // that pass hands mClickListener to the label.
    mClickListener = new ClickListener(this, 1);
    invalidateAll();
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 20 is the view model's variable id; any other id returns false.
    if (20 == variableId) {
      setViewModel((MainViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.label.setOnClickListener(mClickListener);
    }
  }

  @Nullable
  public final View.OnClickListener mClickListener;

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    MainViewModel viewModel = this.mViewModel;
    // Clicks before a view model is set, or after it is set to null, do nothing.
    if ((viewModel != null) ? true : false) {
      viewModel.getNetworkErrorEvent().setValue(new SingleEvent<>(Boolean.TRUE));
    }
  }
}
