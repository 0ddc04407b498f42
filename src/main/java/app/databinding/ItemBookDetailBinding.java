/*
 * Binds a Cast item row with cover and profile images and seven text views, using fields declared
 * in RecyclerviewCastListItemBinding. setItem stores the item and sets flag 0x1, invalidateAll
 * sets the full-rebind flag 0x2, and executeBindings redoes every view when either flag is set.
 * The teacher line and an info line built from title, page count and version come from string
 * resources. The subtitle gets both its text and a background color from the item.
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

// ItemBookDetailBinding
public class ItemBookDetailBinding extends RecyclerviewCastListItemBinding {
    public long dirtyFlags;

    public ItemBookDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The bindings array has 9 slots: the root LinearLayout at 0 and eight views at 1 to 8.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, null));
    }

    private ItemBookDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
                                  Object[] bindings) {
        // The superclass takes the views in its own parameter order, so the slot indices passed
        // here are not in sequence. A change to the layout's slots means updating these casts
        // together.
        super(bindingComponent, rootView, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[2]);

        // The tags left on the bound views by mapBindings are cleared before the root is tagged
        // with this binding.
        coverImage.setTag(null);
        profileImage.setTag(null);
        subjectText.setTag(null);
        etcInfoText.setTag(null);
        teacherText.setTag(null);
        descriptionText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        statusText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(rootView);
        // invalidateAll below replaces this -1 with 2.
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
        // The flags are copied and cleared under the lock, so a setItem during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formatTeacherString = null;
        String formatEtcInfoString = null;

        Cast localviewModel = mItem;

        String viewModelTitle = null;

        String viewModelImageUrl = null;

        String viewModelBackgroundColor = null;

        String viewModelProfileImageUrl = null;

        String viewModelDescription = null;

        String viewModelTeacher = null;

        // The ints default to 0, so a null item still formats the info line, with 0 pages and
        // version 0.
        int viewModelPageCount = 0;

        int viewModelVersion = 0;

        String viewModelSubject = null;

        String viewModelSubtitle = null;

        String viewModelStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {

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

            // format_teacher is called with the teacher alone, and format_etc_info with title,
            // page count and version in that order. With a null item, the string arguments are
            // null.
            formatTeacherString = teacherText.getResources().getString(R.string.format_teacher, viewModelTeacher);
            formatEtcInfoString = etcInfoText.getResources().getString(R.string.format_etc_info, viewModelTitle, viewModelPageCount, viewModelVersion);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The cover is bound center-cropped and the profile image circle-cropped, both by URL
            // through the app's image adapters.
            ImageBindingAdapters.bindCenterCropImage(coverImage, viewModelImageUrl);
            ImageBindingAdapters.bindCircleCropImage(profileImage, viewModelProfileImageUrl);
            TextViewBindingAdapter.setText(this.subjectText, viewModelSubject);
            TextViewBindingAdapter.setText(this.etcInfoText, formatEtcInfoString);
            TextViewBindingAdapter.setText(this.teacherText, formatTeacherString);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
            // The background color is applied through bindBackgroundHexColor before the subtitle
            // text is set, and both come from the same item.
            TextViewBindingAdapters.bindBackgroundHexColor(subtitleText, viewModelBackgroundColor);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
