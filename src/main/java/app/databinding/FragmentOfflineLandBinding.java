/*
 * Follows the same flow as FragmentOfflineBinding. A ClickListener with source id 1 is attached to
 * the label when invalidateAll sets bit 0x2, and each click posts a SingleEvent holding TRUE to
 * the view model's network error event. It reads the view model through the viewModel field and
 * the event through the networkErrorEvent field rather than a getter. setViewModel only sets bit
 * 0x1, so swapping the view model never reattaches the listener.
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

public class FragmentOfflineLandBinding extends MainBase
    implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // The root in slot 0 and the label in slot 1 are not in this map; only the settings button in
    // slot 2 is resolved by id.
    VIEW_IDS.put(R.id.btnAppSetting, 2);
  }

  public long dirtyFlags = -1;

  public FragmentOfflineLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private FragmentOfflineLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]);

    ((LinearLayout) bindings[0]).setTag(null);
    this.label = ((TextView) bindings[1]);
    this.label.setTag(null);

    setRootTag(root);
    // Created before invalidateAll, so the scheduled first pass has a listener to attach.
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
    if (20 == variableId) {
      setViewModel((MainViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    // Stored without a check; onClick tests for null at click time.
    this.viewModel = viewModel;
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

  // views
  @NonNull
  public final TextView label;

  @Nullable
  public final View.OnClickListener mClickListener;

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    MainViewModel viewModel = this.viewModel;
    // With no view model, the click is dropped.
    if ((viewModel != null) ? true : false) {
      viewModel.networkErrorEvent.setValue(new SingleEvent<>(Boolean.TRUE));
    }
  }
}
