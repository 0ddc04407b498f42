/*
 * Shows one string in a text view. setText stores it, marks bit 0x1 and requests a rebind, and
 * executeBindings writes the stored text when that bit or the full-refresh bit 0x2 is set.
 * mapBindings gives a 2-slot array with the root layout in slot 0 and the text view in slot 1.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleTextBinding extends TextItemBinding {

  /**
   * The constructor's invalidateAll replaces the -1 start value with 0x2, so the first pass writes
   * the text even if setText was never called.
   */
  public long mDirtyFlags = -1L;

  @NonNull public final TextView mboundView1;

  public TitleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TitleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The text is read after the flags are cleared. A setText arriving after this point sets 0x1
    // again and causes another pass.
    final java.lang.String text = mText;
    // For example, setText("A") leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so "A" is
    // written. A pass with neither bit set skips the write.
    if ((dirtyFlags & 0x3L) != 0) {
          TextViewBindingAdapter.setText(this.mboundView1, text);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 28 matches the id setText passes to notifyPropertyChanged; any other id is rejected with
    // false.
    if (28 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
}
