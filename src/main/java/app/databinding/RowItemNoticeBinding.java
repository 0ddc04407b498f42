/*
 * Fills a notice row from a Notice. The first text view gets the title, and the second gets a line
 * that joins the date, a views label and the view count. setImage, or setVariable with id 14,
 * stores the notice and marks bit 0x1, while invalidateAll marks bit 0x2. When either bit is set,
 * executeBindings rewrites both texts. The icon is only located by id and passed to the base
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sysalin.smartlearning.android.R;

public class RowItemNoticeBinding extends ImageDetailBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivIcon is the single id-mapped view, at slot 3. The two texts at slots 1 and 2 are
        // located from their layout tags.
        sViewsWithIds.put(R.id.ivIcon, 3);
    }
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    public  long mDirtyFlags = -1L;

    public RowItemNoticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title, the meta line and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowItemNoticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 14 is the id that setImage notifies; any other id is reported as not set.
        if (14 == variableId) {
            setImage((app.course.Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable app.course.Notice Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock lets a notice set during the pass
            // schedule a fresh pass rather than be dropped.
            mDirtyFlags = 0;
        }
        java.lang.String imageDate = null;
        int imageViews = 0;
        // The notice is read once into a local, so the whole pass works on one notice even if
        // setImage runs meanwhile.
        app.course.Notice image = mImage;
        java.lang.String imageTitle = null;
        java.lang.String countViewsImageTimeAndroidStringCountOfViewsMImageViews = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null notice the title stays null, and the meta line becomes the text
                // null, the separator, the label and 0, since Java string concatenation prints a
                // null reference as null.
                if (image != null) {
                    // read image.date
                    imageDate = image.getDate();
                    // read image.title
                    imageTitle = image.getTitle();
                    // read image.views
                    imageViews = image.getViews();
                }


                // read (image.date) + (" | ") + (@string/common_tv_title_count_of_views) + (" ") + (image.views)
                countViewsImageTimeAndroidStringCountOfViewsMImageViews = imageDate + " | " + mboundView2.getResources().getString(R.string.common_tv_title_count_of_views) + " " + imageViews;
        }
        // For a notice with date D and 12 views, the meta line reads D, then the separator, then
        // the label, a space and 12.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, imageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, countViewsImageTimeAndroidStringCountOfViewsMImageViews);
        }
    }
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
    flag mapping end*/

    @androidx.annotation.NonNull
    public static RowItemNoticeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates row_item_notice and binds it with the default binding component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sysalin.smartlearning.android.R.layout.row_item_notice, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
