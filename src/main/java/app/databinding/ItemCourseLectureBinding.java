/*
 * Fills a course lecture row from a Lecture: its name, its duration with a minute unit, a labelled
 * last study date, and a status image that is shown only when the lecture has files.
 * setProgressModel, or setVariable with id 16, stores the lecture and marks bit 0x1, while
 * invalidateAll marks bit 0x2. Either bit makes executeBindings recompute all four values and push
 * them to the views. The status layout, progress bar, status text and anchor view are only located
 * and passed to the base class, and nothing here binds them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.custom.RoundProgressBar;

public class ItemCourseLectureBinding extends ProgressBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_status, 5);
        sViewsWithIds.put(R.id.progress_status, 6);
        sViewsWithIds.put(R.id.text_status, 7);
        sViewsWithIds.put(R.id.anchor_view, 8);
    }
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView statusImage;
    public  long mDirtyFlags = -1L;

    public ItemCourseLectureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the bound views at 1 to 4, and the id-only views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemCourseLectureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[8], (android.widget.RelativeLayout) bindings[5], (RoundProgressBar) bindings[6], (android.widget.TextView) bindings[7]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The locating tag of each bound view is cleared once the view has been captured.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[4];
        this.statusImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which the 0x3 mask in executeBindings treats the same as
                // a model change, so every view is rewritten.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the same id that setProgressModel passes to notifyPropertyChanged. Any other id is
        // reported as not handled.
        if (16 == variableId) {
            setProgressModel((app.course.Lecture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressModel(@Nullable app.course.Lecture ProgressModel) {
        this.mProgressModel = ProgressModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets them again and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressModelStudyDate = null;
        java.lang.String androidStringFormatPairAndroidStringCommonTvLastStudyDateProgressModelStudyDate = null;
        int countZeroBooleanTrueProgressVISIBLEProgressINVISIBLE = 0;
        int progressModelDuration = 0;
        boolean countZero = false;
        java.util.ArrayList<app.course.LectureFile> progressModelFiles = null;
        app.course.Lecture progressModel = mProgressModel;
        java.lang.String progressModelLectureName = null;
        java.lang.String progressModelDurationAndroidStringCommonTvUnitMinute = null;

        // With a null lecture every read is skipped. The name stays null, a duration of 0 gives
        // the text 0 followed by the minute unit, and a null file list counts as size 0, so the
        // status image becomes INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (progressModel != null) {
                    // read progressModel.studyDate
                    progressModelStudyDate = progressModel.getStudyDate();
                    // read progressModel.duration
                    progressModelDuration = progressModel.getDuration();
                    // read progressModel.lectureName
                    progressModelLectureName = progressModel.getLectureName();
                    // read progressModel.files
                    progressModelFiles = progressModel.getFiles();
                }


                // read @string/common_tv_last_study_date
                java.lang.String androidStringCommonTvLastStudyDate = mboundView3.getResources().getString(R.string.common_tv_last_study_date);
                // read (progressModel.files.size()) > (0)
                countZero = ((progressModelFiles != null) ? progressModelFiles.size() : 0) > 0;
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= countZero ? 0x8L : 0x4L;
                }
                // files present: VISIBLE, otherwise INVISIBLE
                countZeroBooleanTrueProgressVISIBLEProgressINVISIBLE = countZero ? View.VISIBLE : View.INVISIBLE;
                // read (progressModel.duration) + (@string/common_tv_unit_minute)
                progressModelDurationAndroidStringCommonTvUnitMinute = progressModelDuration + mboundView2.getResources().getString(R.string.common_tv_unit_minute);
                // read @string/format_pair(@string/common_tv_last_study_date, progressModel.studyDate)
                androidStringFormatPairAndroidStringCommonTvLastStudyDateProgressModelStudyDate = mboundView3.getResources().getString(R.string.format_pair, androidStringCommonTvLastStudyDate, progressModelStudyDate);
        }

        // The same mask guards the writes, so the views keep their old content when neither bit
        // was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, progressModelLectureName);
            // A duration of 45, for example, becomes 45 followed directly by the unit string, with
            // no separator added.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, progressModelDurationAndroidStringCommonTvUnitMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidStringFormatPairAndroidStringCommonTvLastStudyDateProgressModelStudyDate);
            // INVISIBLE keeps the image's space in the row, so the row layout keeps the same size
            // whether or not files exist.
            this.statusImage.setVisibility(countZeroBooleanTrueProgressVISIBLEProgressINVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progressModel
        flag 1 (0x2L): null
        flag 2 (0x4L): progressModel.files.size() > 0 is false
        flag 3 (0x8L): progressModel.files.size() > 0 is true
    flag mapping end*/

    @androidx.annotation.NonNull
    public static ItemCourseLectureBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_course_lecture and builds its binding through the app-wide default binding
        // component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.item_course_lecture, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
