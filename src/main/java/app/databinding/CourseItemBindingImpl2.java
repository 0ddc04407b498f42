/*
 * Binds a CourseInfo to a course row. It builds progress, done-of-total and d-day labels from
 * string resources, loads the teacher image into a circle-cropped icon, and shows or hides the
 * container from the hidden flag. Each setter stores its value, sets one dirty bit and schedules a
 * rebind. executeBindings then takes the accumulated bits and updates only the views whose inputs
 * changed, with the full-rebind bit counting as a change to every input. A tap on the container
 * calls refresh on the action handler that is set at that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.CourseInfo;
import app.databinding2.ImageBindingAdapters;
import course.booklist.BookListSheetListener;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;

public class CourseItemBindingImpl2 extends CourseItemBinding3 implements ClickListener.ClickHandler {
    @Nullable
    public static final android.util.SparseIntArray idMap =
            new android.util.SparseIntArray();

    static {
        // These three ids take slots 9 to 11. The constructor reads slots 0 to 11, so mapBindings
        // is given a size of 12.
        idMap.put(R.id.llInfo, 9);
        idMap.put(R.id.llProgress, 10);
        idMap.put(R.id.text_bluetooth_guide, 11);
    }

    // bit 0: item, bit 1: actionHandler, bit 2: hidden, bit 3: full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView fractionText;
    @Nullable
    public final View.OnClickListener clickListener;

    public CourseItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idMap));
    }

    private CourseItemBindingImpl2(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // Slot 0, the root RelativeLayout, becomes infoLayout. Slots 6 and 7 are kept only by this
        // subclass, as percentText and fractionText.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.percentText = (TextView) bindings[6];
        this.percentText.setTag(null);
        this.fractionText = (TextView) bindings[7];
        this.fractionText.setTag(null);
        this.infoLayout.setTag(null);
        this.ddayText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 3. Each mask tested in executeBindings (0x9, 0xc, 0x8)
            // contains bit 3, so every view is refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 14, 1 and 22 route to setItem, setActionHandler and setHidden. These are the same
        // ids those setters pass to notifyPropertyChanged.
        if (14 == variableId) {
            setItem((CourseInfo) variable);
        } else if (1 == variableId) {
            setActionHandler((BookListSheetListener) variable);
        } else if (22 == variableId) {
            setHidden((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CourseInfo item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(@Nullable BookListSheetListener actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHidden(@Nullable Boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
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
            // Taking and clearing the flags under the lock means a setter called mid-pass re-marks
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CourseInfo item = this.mItem;
        java.lang.Boolean hidden = this.mHidden;

        java.lang.String dDay = null;
        java.lang.String itemSubject = null;
        java.lang.String itemTeacherImage = null;
        java.lang.String progressLabel = null;
        int itemProgress = 0;
        java.lang.String itemTeacherName = null;
        java.lang.String itemCourseName = null;
        java.lang.String fractionLabel = null;
        int itemCountOfDone = 0;
        boolean hiddenBoolean = false;
        int containerVisibility = 0;
        int itemCountOfAllCourse = 0;
        java.lang.String ddayLabel = null;
        java.lang.String courseEndLabel = null;

        // Mask 0x9 means the item changed (bit 0) or a full rebind is pending (bit 3).
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null item the strings stay null and the numbers stay 0. The labels below are
            // still formatted, from zeros and a null d-day.
            if (item != null) {
                itemSubject = item.getSubject();
                dDay = item.getDDay();
                itemTeacherName = item.getTeacherName();
                itemCourseName = item.getCourseName();
                itemProgress = item.getProgress();
                itemCountOfDone = item.getCountOfDone();
                itemTeacherImage = item.getTeacherMaxImage();
                itemCountOfAllCourse = item.getCountOfAllCourse();
            }

            // Each label is resolved through its target view's resources. The formats take the
            // progress, then the done and total counts, then the course-end text and the d-day.
            progressLabel = percentText.getResources().getString(R.string.format_percent, itemProgress);
            fractionLabel = fractionText.getResources().getString(R.string.format_fraction, itemCountOfDone, itemCountOfAllCourse);
            courseEndLabel = ddayText.getResources().getString(R.string.common_tv_course_end);
            ddayLabel = ddayText.getResources().getString(R.string.format_dday, courseEndLabel, dDay);
        }
        // Mask 0xc means the hidden flag changed (bit 2) or a full rebind is pending.
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag shows the row.
            hiddenBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hidden);
            if ((dirtyFlags & 0xcL) != 0) {
                if (hiddenBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // GONE removes the container from layout entirely, while false or null keeps it
            // VISIBLE.
            if (hiddenBoolean) {
                containerVisibility = View.GONE;
            } else {
                containerVisibility = View.VISIBLE;
            }
        }
        // The listener is attached only on a full rebind. A handler change (bit 1) needs no view
        // work because onClick reads mActionHandler at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        // The subject fills titleText, the teacher name fills subtitleText, the course name fills
        // actionText, and the URL from getTeacherMaxImage goes to the icon.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapters.bindCircleCropImage(this.icon, itemTeacherImage);
            TextViewBindingAdapter.setText(this.percentText, progressLabel);
            TextViewBindingAdapter.setText(this.fractionText, fractionLabel);
            TextViewBindingAdapter.setText(this.ddayText, ddayLabel);
            TextViewBindingAdapter.setText(this.titleText, itemSubject);
            TextViewBindingAdapter.setText(this.subtitleText, itemTeacherName);
            TextViewBindingAdapter.setText(this.actionText, itemCourseName);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // A local copy keeps the null check and the call on the same reference. With no handler
        // set, the tap does nothing.
        BookListSheetListener actionHandler = this.mActionHandler;
        if (actionHandler != null) {
            actionHandler.refresh();
        }
    }
}
