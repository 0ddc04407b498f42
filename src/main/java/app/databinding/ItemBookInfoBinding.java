/*
 * Binds the same Cast item row as the detail variant, but with one view fewer. There is no
 * separate subject text, so subject and teacher share the teacher line through
 * format_subject_teacher. setItem sets flag 0x1, invalidateAll sets flag 0x2, and executeBindings
 * redraws all views when either flag is set. Images load by URL through the app adapters, and the
 * info line is built from title, page count and version. The subtitle gets its text and a
 * background color from the item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ImageBindingAdapters;
import app.databinding2.TextViewBindingAdapters;
import app.course.Cast;
import net.sysalin.smartlearning.android.R;

// ItemBookInfoBinding
public class ItemBookInfoBinding extends RecyclerviewCastListItemBinding {
    public long dirtyFlags;

    public ItemBookInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The bindings array has 8 slots: the root LinearLayout at 0 and seven views at 1 to 7.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, null));
    }

    private ItemBookInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
                                Object[] bindings) {
        // null fills the superclass slot that has no view in this layout, so that field stays null
        // and executeBindings never touches it.
        super(bindingComponent, rootView, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                null,
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[2]);

        coverImage.setTag(null);
        profileImage.setTag(null);
        etcInfoText.setTag(null);
        teacherText.setTag(null);
        descriptionText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        statusText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(rootView);
        // invalidateAll below replaces this -1 with the full-rebind flag 2.
        this.dirtyFlags = -1L;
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((Cast) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Cast viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setItem during this pass stays
        // pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formatEtcInfoString = null;
        String formatSubjectTeacherString = null;

        Cast localviewModel = mItem;

        String viewModelTitle = null;

        String viewModelImageUrl = null;

        String viewModelBackgroundColor = null;

        String viewModelProfileImageUrl = null;

        String viewModelDescription = null;

        String viewModelTeacher = null;

        int viewModelPageCount = 0;

        int viewModelVersion = 0;

        String viewModelSubject = null;

        String viewModelSubtitle = null;

        String viewModelStatus = null;

        // Mask 0x3 covers the item flag and the full-rebind flag, so any change recomputes
        // everything. For example, after setItem dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            // The subject is still read even though it has no view of its own, because it feeds
            // the combined teacher line.
            if (localviewModel != null) {
                viewModelTitle = localviewModel.getTitle();
                viewModelImageUrl = localviewModel.getImageUrl();
                viewModelBackgroundColor = localviewModel.getBackgroundColor();
                viewModelProfileImageUrl = localviewModel.getProfileImageUrl();
                viewModelDescription = localviewModel.getDescription();
                viewModelTeacher = localviewModel.getTeacher();
                viewModelPageCount = localviewModel.getPageCount();
                viewModelVersion = localviewModel.getVersion();
                viewModelSubject = localviewModel.getSubject();
                viewModelSubtitle = localviewModel.getSubtitle();
                viewModelStatus = localviewModel.getStatus();
            }

            // With a null item, the string arguments are null and the two ints are 0.
            formatEtcInfoString = etcInfoText.getResources().getString(R.string.format_etc_info, viewModelTitle, viewModelPageCount, viewModelVersion);
            formatSubjectTeacherString = teacherText.getResources().getString(R.string.format_subject_teacher, viewModelSubject, viewModelTeacher);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.bindCenterCropImage(coverImage, viewModelImageUrl);
            ImageBindingAdapters.bindCircleCropImage(profileImage, viewModelProfileImageUrl);
            TextViewBindingAdapter.setText(this.etcInfoText, formatEtcInfoString);
            TextViewBindingAdapter.setText(this.teacherText, formatSubjectTeacherString);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
            // The subtitle's background color is set from the item's color string before its text
            // is set.
            TextViewBindingAdapters.bindBackgroundHexColor(subtitleText, viewModelBackgroundColor);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
