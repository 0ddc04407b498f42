/*
 * Binds a title string to a screen made of an app bar, toolbar, title text and web view. setTitle,
 * or setVariable with id 23, stores the string, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later copies and clears the flags under the object lock, hides the app bar when
 * the title is empty and writes the title into titleView. invalidateAll sets bit 0x2, so the first
 * pass and any forced refresh apply both views even when no title was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import net.sysalin.smartlearning.android.R;

public class ActivityLocalWebBinding extends ToolbarWebBindingBase {

  /**
   * Only slots 3 and 4 are looked up by id; the root, app bar and title view in slots 0 to 2 are
   * not listed here.
   */
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.toolbar, 3);
    VIEW_IDS.put(R.id.webView, 4);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
   * pass runs.
   */
  public long dirtyFlags = -1;

  public ActivityLocalWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private ActivityLocalWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // A local field count of 0 means no observable is registered, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Toolbar) bindings[3], (TextView) bindings[2], (WebView) bindings[4]);

    this.appBar.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);

    setRootTag(root);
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
    if (23 == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String title) {

    this.mTitle = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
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
    String title = this.mTitle;
    int appBarVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      boolean titleIsEmpty;
      // A null title does not count as empty, so the app bar stays visible; only "" hides it.
      // Example: "" gives View.GONE, while null gives 0 (View.VISIBLE) and sets null text.
      if (title != null) {
        titleIsEmpty = title.isEmpty();
      } else {
        titleIsEmpty = false;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= titleIsEmpty ? 0x8L : 0x4L;
      }
      if (titleIsEmpty) {
        appBarVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.appBar.setVisibility(appBarVisibility);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
}
