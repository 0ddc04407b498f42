/*
 * Fills a pass header row from a PassInfo. setStatus, or setVariable with id 24, stores it in the
 * status field of StatusBindingBase, sets bit 0x1 and requests a rebind. executeBindings writes
 * the pass name into nameText and a count line into detailText, and shows detailText only when the
 * type equals "BIG". invalidateAll sets bit 0x2, so the first pass runs before any status arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.PassInfo;
import net.sysalin.smartlearning.android.R;

public class RowHeaderPassContainerBinding extends StatusBindingBase {

  public long dirtyFlags = -1;

  // views
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView detailText;

  public RowHeaderPassContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No id map is passed, so all three slots (root, name and detail) come from binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private RowHeaderPassContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    ((LinearLayout) bindings[0]).setTag(null);
    this.nameText = ((TextView) bindings[1]);
    this.nameText.setTag(null);
    this.detailText = ((TextView) bindings[2]);
    this.detailText.setTag(null);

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
    if (24 == variableId) {
      setStatus((PassInfo) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatus(@Nullable PassInfo status) {

    this.status = status;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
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
    PassInfo status = this.status;
    String statusPassName = null;
    int statusDetailTypeVisibility = 0;
    String statusDetailTitleCourseStatusGetStr;

    if ((dirtyFlags & 0x3L) != 0) {
      int statusCountOfMax;
      int statusCountOfInBox;
      boolean statusDetailTypeBIG;
      // A null status binds a null name, counts of 0 and a hidden detail line.
      if (status != null) {
        statusCountOfMax = status.getCountOfMax();
        statusCountOfInBox = status.getCountOfInBox();
        statusPassName = status.getPassName();
        // Objects.equals accepts a null type, which then counts as not "BIG" and hides detailText.
        statusDetailTypeBIG = java.util.Objects.equals(status.getType(), "BIG");
      } else {
        statusDetailTypeBIG = false;
        statusCountOfMax = 0;
        statusCountOfInBox = 0;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= statusDetailTypeBIG ? 8L : 4L;
      }
      // Example: 3 in the box and a maximum of 10 build "3/10".
      String statusDetailTitleCourseStatusGetStrParam1Button = statusCountOfInBox + "/";
      statusDetailTypeVisibility = statusDetailTypeBIG ? View.VISIBLE : View.GONE;
      // "inBox/max" count text
      String statusDetailCount = statusDetailTitleCourseStatusGetStrParam1Button + statusCountOfMax;
      // The count is the second argument of the format_pair string, with the
      // common_tv_title_course_status string as the first; the detail view supplies the Resources.
      statusDetailTitleCourseStatusGetStr = this.detailText.getResources()
          .getString(R.string.format_pair, this.detailText.getResources().getString(R.string.common_tv_title_course_status),
          statusDetailCount);
    } else {
      statusDetailTitleCourseStatusGetStr = null;
    }

    // The text is set even while detailText is hidden, so it is already in place if the type later
    // becomes "BIG".
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, statusPassName);
      TextViewBindingAdapter.setText(this.detailText, statusDetailTitleCourseStatusGetStr);
      this.detailText.setVisibility(statusDetailTypeVisibility);
    }
  }
}
