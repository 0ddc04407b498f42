/*
 * Binds one checkable course row. The setters store a course, an icon resource, a selected flag
 * and a click handler, and each sets a dirty bit and requests a rebind. executeBindings then turns
 * the collected bits into view updates in one pass. A course already in the box is faded to 0.4
 * alpha, made unclickable and shown with the disabled check icon; otherwise the check icon follows
 * the selected flag. Taps reach onClick through the ClickListener built in the constructor, which
 * hands the current course to the item handler.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import courses.filter.ItemActionHandler;
import app.course.CourseInPass;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;

public class CheckableItemBinding extends ToggleRowBinding implements ClickListener.ClickHandler {

  /**
   * Shared listener built once in the constructor. It calls back into onClick with source id 1,
   * and executeBindings attaches it to the row root.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final TextView mboundView6;

  /**
   * Dirty bits: 0x1 course, 0x2 item handler, 0x4 icon position, 0x8 selected, 0x10 full refresh.
   * The constructor's invalidateAll replaces the -1 start value with 0x10.
   */
  public long mDirtyFlags = -1L;

  public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 7-slot array. Slots 1 to 5 go to the inherited views, slot 0 is the root
    // and slot 6 is the title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private CheckableItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1],
        (ImageView) bindings[3],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[5],
        (TextView) bindings[4]);
    // The tags only served to locate views during mapBindings, so each mapped view has its tag
    // cleared.
    this.checkBox.setTag(null);
    this.iconImage.setTag(null);
    this.leftContainer.setTag(null);
    this.rightContainer.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.subtitleView.setTag(null);
    // Tags the root with this binding, so a lookup of the binding by its root view finds this
    // instance.
    setRootTag(root);
    // Source id 1 is passed back to onClick(int, View) when the row is clicked.
    mCallback1 = new ClickListener(this, 1);
    // Sets the full-refresh bit and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock. A setter that runs during binding then
    // marks fresh work instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CourseInPass bindData = mBindData;
    Integer position = mPosition;
    Boolean selected = mSelected;
    int rightContainerVisibility;
    String subtitle;
    boolean isInBox;
    float containerAlpha;
    boolean enabled;
    String title;

    // 0x19 covers the course, selected and full-refresh bits. All three need isInBox, because the
    // check icon depends on both the course and the selection.
    if ((dirtyFlags & 0x19L) != 0L) {
      // Text, preview visibility, alpha and enabled state come only from the course. They are
      // recomputed only when the course changed (0x1) or on a full refresh (0x10).
      long bindDataFlags = dirtyFlags & 0x11L;
      if (bindDataFlags != 0L) {
        String subtitleEnd;
        String subtitleStart;
        boolean extraVisible;
        String subtitleMiddle;
        if (bindData != null) {
          subtitleEnd = bindData.getStepName();
          subtitleStart = bindData.getSubjectName();
          title = bindData.getCourseName();
          subtitleMiddle = bindData.getTeacherName();
          extraVisible = bindData.isPreviewable();
        } else {
          extraVisible = false;
          subtitleEnd = null;
          subtitleStart = null;
          subtitleMiddle = null;
          title = null;
        }
        if (bindDataFlags != 0L) {
          dirtyFlags |= extraVisible ? 0x400L : 0x200L;
        }
        // read extraVisible ? VISIBLE : GONE
        rightContainerVisibility = extraVisible ? 0 : 8;
        // Subject, teacher and step names are joined with " | ", so A, B and C give "A | B | C".
        subtitle = subtitleStart + " | " + subtitleMiddle + " | " + subtitleEnd;
      } else {
        rightContainerVisibility = 0;
        subtitle = null;
        title = null;
      }

      // isInBox is read even when only the selection changed. The check icon still has to choose
      // between the disabled icon and the on/off icons.
      if (bindData != null) {
        isInBox = bindData.isInBox();
      } else {
        isInBox = false;
      }
      if ((dirtyFlags & 0x11L) != 0L) {
        if (isInBox) {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x800L;
        }
      }
      if ((dirtyFlags & 0x19L) != 0L) {
        // Bit 0x80 is added only for an item that is not in the box, and it is the bit the
        // check-drawable step tests.
        dirtyFlags |= isInBox ? 0x100L : 0x80L;
      }
      if ((dirtyFlags & 0x11L) != 0L) {
        // An in-box item is faded to 0.4 alpha and disabled for click and focus. Any other item is
        // fully opaque and enabled.
        containerAlpha = isInBox ? 0.4F : 1.0F;
        enabled = !isInBox;
      } else {
        containerAlpha = 0.0F;
        enabled = false;
      }
    } else {
      isInBox = false;
      containerAlpha = 0.0F;
      enabled = false;
      rightContainerVisibility = 0;
      subtitle = null;
      title = null;
    }

    int backgroundColor;
    if ((dirtyFlags & 0x18L) != 0L) {
      // safeUnbox turns a null Boolean into false, so an unset selection gives the white
      // background.
      boolean isSelected = ViewDataBinding.safeUnbox(selected);
      if ((dirtyFlags & 0x80L) != 0L) {
        if (isSelected) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x18L) != 0L) {
        if (isSelected) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
      backgroundColor = isSelected ? ViewDataBinding.getColorFromResource(mboundView0, R.color.bg_light_blue)
          : ViewDataBinding.getColorFromResource(mboundView0, R.color.white);
    } else {
      backgroundColor = 0;
    }

    // the selection drawable is only needed when the item is not in the box
    long checkFlags = 0x80L & dirtyFlags;
    Drawable checkDrawable;
    if (checkFlags != 0L) {
      boolean isSelected = ViewDataBinding.safeUnbox(selected);
      if (checkFlags != 0L) {
        if (isSelected) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x18L) != 0L) {
        if (isSelected) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
      Context context;
      int drawableId;
      if (isSelected) {
        context = checkBox.getContext();
        drawableId = R.drawable.ic_checked_on;
      } else {
        context = checkBox.getContext();
        drawableId = R.drawable.ic_checked_off;
      }
      // AppCompatResources loads the drawable, which also resolves vector drawables on older
      // platform versions.
      checkDrawable = AppCompatResources.getDrawable(context, drawableId);
    } else {
      checkDrawable = null;
    }

    long checkBoxFlags = 0x19L & dirtyFlags;
    // In-box items get the disabled icon whatever the selection. Otherwise the on/off icon chosen
    // above is used; for example, not in box and selected gives ic_checked_on.
    Drawable checkBoxDrawable = checkBoxFlags != 0L
        ? isInBox ? AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.ic_checked_disable) : checkDrawable
        : null;
    if (checkBoxFlags != 0L) {
      ImageViewBindingAdapter.setImageDrawable(checkBox, checkBoxDrawable);
    }
    if ((0x14L & dirtyFlags) != 0L) {
      // The position Integer is passed straight to setImageResource as a resource id. A null value
      // leaves the current image unchanged.
      if (position != null) {
        iconImage.setImageResource(position);
      }
    }
    if ((0x11L & dirtyFlags) != 0L) {
      // setAlpha needs API level 11, so the fade is skipped on builds below it.
      if (getBuildSdkInt() >= 11) {
        leftContainer.setAlpha(containerAlpha);
      }
      rightContainer.setVisibility(rightContainerVisibility);
      this.mboundView0.setFocusable(enabled);
      // Attaches the shared listener and sets clickability to enabled, so in-box rows do not react
      // to taps.
      ViewBindingAdapter.setOnClick(this.mboundView0, mCallback1, enabled);
      TextViewBindingAdapter.setText(this.mboundView6, title);
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
      ViewBindingAdapter.setBackground(mboundView0, Converters.convertColorToDrawable(backgroundColor));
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
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so a field change never requests
    // a rebind here.
    return false;
  }

  /**
   * Routes a variable id to its setter; the ids match those each setter passes to
   * notifyPropertyChanged. An unknown id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      setBindData((CourseInPass) variable);
    }
    else if (1 == variableId) {
      setItemState((ItemActionHandler) variable);
    }
    else if (7 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (27 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Each setter stores its value, sets its own dirty bit under the lock, notifies listeners of
   * that property id and requests a rebind. Several setter calls before the next frame are applied
   * together by executeBindings.
   */
  @Override
  public void setBindData(@Nullable CourseInPass BindData) {
    this.mBindData = BindData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setItemState(@Nullable ItemActionHandler ItemState) {
    this.mItemState = ItemState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable java.lang.Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  /**
   * The source id is ignored because this binding has a single callback. A tap passes the current
   * course, possibly null, to the item handler, and does nothing while no handler is set.
   */
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // itemState != null
    boolean itemStateJavaLangObjectNull = false;
    // itemState
    ItemActionHandler itemState = mItemState;
    // bindData
    CourseInPass bindData = mBindData;

    itemStateJavaLangObjectNull = (itemState) != (null);
    if (itemStateJavaLangObjectNull) {
      itemState.onItemClick(bindData);
    }
  }
}
