/*
 * Shows or hides the delete dialog's password field and title according to the SocialProvider.
 * setProvider, or setVariable with id 19, stores the provider, sets bit 0x1 and requests a rebind,
 * and executeBindings applies one visibility to both views. The flags are copied and cleared under
 * the object lock, so a provider set during a pass marks the binding dirty again for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.SocialProvider;
import net.sysalin.smartlearning.android.R;

public class DialogDeviceDeleteGuideBindingImpl extends DialogDeviceDeleteGuideBinding {

  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Slots 3 to 7 are found by id. Slots 1 and 2 (title, etPassword) come from binding tags.
    VIEW_IDS.put(R.id.layout_content, 3);
    VIEW_IDS.put(R.id.line_divider, 4);
    VIEW_IDS.put(R.id.layout_button, 5);
    VIEW_IDS.put(R.id.tvCancel, 6);
    VIEW_IDS.put(R.id.tvDelete, 7);
  }

  /**
   * Holds all bits until the constructor's invalidateAll narrows it to 0x2.
   */
  public long dirtyFlags = -1;

  public DialogDeviceDeleteGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 is the root LinearLayout, 1 and 2 the tagged views, and 3 to 7 the views
    // listed in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private DialogDeviceDeleteGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot order differs from argument order: etPassword is slot 2, title 1, layoutButton 5,
    // layoutContent 3, divider 4, cancel 6, delete 7.
    super(bindingComponent, root, 0, (EditText) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (View) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[1]);

    this.etPassword.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);

    setRootTag(root);
    // Schedules the first pass with bit 0x2, so both visibilities are set even if setProvider is
    // never called.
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
      // 0x2 forces the first bind and setProvider adds 0x1. Either one reapplies both visibilities.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 19 are ignored and reported by returning false.
    if (19 == variableId) {
      setProvider((SocialProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProvider(@Nullable SocialProvider status) {

    // The field is written before the dirty bit is set, so the pass that follows reads the new
    // provider.
    this.mProvider = status;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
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
    SocialProvider status = this.mProvider;
    int statusVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // NORMAL.equals(status) is false for null, so a binding without a provider hides both views.
      // Example: NORMAL leaves 0 (visible), while any other value or null gives View.GONE.
      boolean statusNORMALEqualsStatus = SocialProvider.NORMAL.equals(status);
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= statusNORMALEqualsStatus ? 8L : 4L;
      }
      // Every provider except NORMAL hides etPassword and titleView. NORMAL leaves them at 0,
      // View.VISIBLE.
      if (!statusNORMALEqualsStatus) {
        statusVisibility = View.GONE;
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      this.etPassword.setVisibility(statusVisibility);
      this.titleView.setVisibility(statusVisibility);
    }
  }
}
