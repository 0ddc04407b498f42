/*
 * Shows a Note's title and date text in a list row. setItem, also reached through setVariable with
 * id 14, stores the note and sets bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots
 * the flags and, if either bit is set, writes both strings. Nothing inside the Note is observed,
 * so an edit to the same object appears only after setItem or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.Note;
import net.sysalin.smartlearning.android.R;

public class IconItemBindingImpl extends IconItemBinding {
    public long mDirtyFlags = -1;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ivIcon is found by resource id, into slot 3. Slot 0 is the root, and slots 1 and 2
        // hold the title and date views.
        sViewsWithIds.put(R.id.ivIcon, 3);
    }

    public IconItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3, matching the highest slot (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0, because nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the item variable, the same id that setItem passes to notifyPropertyChanged.
        // Other ids return false.
        if (14 == variableId) {
            setItem((Note) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Note item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 means the item was replaced, and it is part of the 0x3 mask that
            // executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setItem made during the pass set a fresh bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        String titleTextMItemTitle = null;
        String dateTextMItemDateText = null;
        // Local copy, so both getters in this pass read the same Note.
        app.course.Note mItem = this.mItem;

        // Example: setItem(note) leaves 0x1, and 0x1 & 0x3 is non-zero, so both getters run. With
        // a null item both strings stay null, and the text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItem != null) {
                // read mItem.title
                titleTextMItemTitle = mItem.getTitle();
                // read mItem.dateText
                dateTextMItemDateText = mItem.getDateText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextMItemTitle);
            TextViewBindingAdapter.setText(this.dateText, dateTextMItemDateText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone forces both text writes on the next pass, even when no item has been
                // set.
                mDirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
