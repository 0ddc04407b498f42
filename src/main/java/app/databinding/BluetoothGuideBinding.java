/*
 * Binds a course card layout to a CourseInfo item, a Boolean hidden flag and a
 * BookListSheetListener action handler. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose inputs changed. A tap on the container goes through the shared
 * ClickListener to onClick, which calls the handler's refresh. invalidateAll runs at the end of
 * construction and marks a full rebind, so the first pass sets every view and attaches the click
 * listener.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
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
import app.callback.ClickListener;
import course.booklist.BookListSheetListener;

import net.sysalin.smartlearning.android.R;

/**
 * Implementing ClickListener.ClickHandler lets the clickListener created in the constructor call
 * back into onClick.
 */
public class BluetoothGuideBinding extends CourseItemBinding3 implements ClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Maps the layout ids of views that have no binding expressions to slots 9, 10 and 11 of the
     * bindings array, so mapBindings still collects them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llInfo, 9);
        sViewsWithIds.put(R.id.text_bluetooth_guide, 10);
        sViewsWithIds.put(R.id.llProgress, 11);
    }

    /**
     * Pending-work bits: 0x1 item, 0x2 action handler, 0x4 hidden, 0x8 full rebind. Every read and
     * write below happens inside synchronized(this). The starting -1 is replaced by 0x8 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final TextView textPercent;
    @NonNull
    public final TextView textFraction;

    public BluetoothGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root into an array of 12 slots, placing tagged views
        // by their tag and the ids above by sViewsWithIds; the private constructor then casts each
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private BluetoothGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable values are registered, so onFieldChange
        // never receives a change. Each slot index here must match the position the layout gives
        // that view.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // The tags used to locate these views during mapping are cleared once the views are held
        // in fields.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.textPercent = (TextView) bindings[7];
        this.textPercent.setTag(null);
        this.textFraction = (TextView) bindings[8];
        this.textFraction.setTag(null);
        this.infoLayout.setTag(null);
        this.ddayText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        // setRootTag stores this binding on the root view so it can be found again from that view.
        setRootTag(root);

        // One listener with id 1 serves the binding for its whole life; executeBindings attaches
        // it only during a full rebind.
        clickListener = new ClickListener(this, 1);
        // Replaces the -1 start value with the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The handler is read into a local at tap time, so the null check and the call use the
        // same value. With no handler the tap does nothing, and sourceId is not consulted.
        final BookListSheetListener actionHandler = mActionHandler;
        boolean condition = actionHandler != null;
        if (condition) {
            actionHandler.refresh();
        }
    }

    @Override
    public void setActionHandler(@Nullable BookListSheetListener actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            // No branch in executeBindings tests bit 0x2, so a new handler updates no view;
            // onClick reads the current value directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable CourseInfo itemArg) {
        this.mItem = itemArg;
        synchronized (this) {
            // Bit 0x1 makes the next pass refresh the icon and all six text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHidden(@Nullable Boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            // Bit 0x4 makes the next pass recompute only the container visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change made during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseInfo item = mItem;
        Boolean hidden = mHidden;

        String imageUri = null;
        int containerVisibility = 0;
        String itemTeacherName;
        String itemCourseName;
        String ddayString;
        String percentString;
        String fractionString;
        String itemSubject;

        // Mask 0x9 means the item changed or a full rebind is pending. A null item still produces
        // formatted strings, built from zero counts and a null d-day. For example, progress 40
        // with 4 of 10 done fills format_percent with 40 and format_fraction with 4 and 10.
        if ((dirtyFlags & 0x9L) != 0) {
            String itemDDay;
            int itemProgress;
            int itemCountOfDone;
            String itemTeacherMaxImage;
            int itemCountOfAllCourse;

            if (item != null) {
                // read item.subject
                itemSubject = item.getSubject();
                // read item.dDay
                itemDDay = item.getDDay();
                // read item.teacherName
                itemTeacherName = item.getTeacherName();
                // read item.courseName
                itemCourseName = item.getCourseName();
                // read item.progress
                itemProgress = item.getProgress();
                // read item.countOfDone
                itemCountOfDone = item.getCountOfDone();
                // read item.teacherMaxImage
                itemTeacherMaxImage = item.getTeacherMaxImage();
                // read item.countOfAllCourse
                itemCountOfAllCourse = item.getCountOfAllCourse();
            } else {
                itemSubject = null;
                itemTeacherMaxImage = null;
                itemDDay = null;
                itemTeacherName = null;
                itemCourseName = null;
                itemCountOfAllCourse = 0;
                itemProgress = 0;
                itemCountOfDone = 0;
            }
            Resources resources = this.ddayText.getResources();
            // Fills format_dday with the common_tv_course_end label followed by the item's d-day
            // string.
            ddayString = resources.getString(R.string.format_dday,
                    this.ddayText.getResources().getString(R.string.common_tv_course_end), itemDDay);
            percentString = textPercent.getResources().getString(R.string.format_percent,
                    //format
                    Integer.valueOf(itemProgress));
            fractionString = textFraction.getResources().getString(R.string.format_fraction,
                    //param1
                    Integer.valueOf(itemCountOfDone),
                    //param2
                    Integer.valueOf(itemCountOfAllCourse)
            );
            imageUri = itemTeacherMaxImage;
        } else {
            fractionString = null;
            itemSubject = null;
            ddayString = null;
            percentString = null;
            itemTeacherName = null;
            itemCourseName = null;
        }

        // Mask 0xc means hidden changed or a full rebind is pending. safeUnbox turns a null flag
        // into false, so the container keeps the value 0, which is View.VISIBLE. Only true gives
        // View.GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(hidden)
            boolean isHidden = ViewDataBinding.safeUnbox(hidden);
            if ((dirtyFlags & 0xcL) != 0) {
                if (isHidden) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (isHidden) {
                containerVisibility = View.GONE;
            }
        }

        // clickListener is final, so it only needs attaching during a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((0xcL & dirtyFlags) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        // Uses the same 0x9 mask as the computation above, so the views only receive values
        // computed in this pass.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapters.bindCircleCropImage(this.icon, imageUri);
            TextViewBindingAdapter.setText(this.textPercent, percentString);
            TextViewBindingAdapter.setText(this.textFraction, fractionString);
            TextViewBindingAdapter.setText(this.ddayText, ddayString);
            TextViewBindingAdapter.setText(this.titleText, itemSubject);
            TextViewBindingAdapter.setText(this.subtitleText, itemTeacherName);
            TextViewBindingAdapter.setText(this.actionText, itemCourseName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2, which executeBindings clears without
            // touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already enables every branch in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object inputValue) {
        boolean isHandleOut = false;
        // Ids 14, 1 and 22 match the ids passed to notifyPropertyChanged by setItem,
        // setActionHandler and setHidden. A value of the wrong type throws ClassCastException at
        // the cast, and any other id returns false.
        if (14 == variableId) {
            setItem((CourseInfo) inputValue);
            isHandleOut = true;
        } else if (1 == variableId) {
            setActionHandler((BookListSheetListener) inputValue);
            isHandleOut = true;
        } else if (22 == variableId) {
            setHidden((Boolean) inputValue);
            isHandleOut = true;
        }

        return isHandleOut;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields, so there is never a change to react to.
        return false;
    }
}
