/*
 * Binds a BestBook and an OnItemClickListener to a book card: executeBindings loads the rounded
 * cover image and sets the title and subject-name texts from the book, and a tap on the root
 * layout passes the book's link and the store title string to the listener. setBook and
 * setCategory store their value, set a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the object lock and updates only the views those bits cover. The click
 * listener is attached only on a full rebind, which the constructor starts through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.banners.OnItemClickListener;
import app.databinding2.ImageBindingAdapters;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.BestBook;

public class BestBookItemBindingImpl extends BestBookItemBinding implements ClickListener.ClickHandler {

    /**
     * Maps the cvBook view id to slot 4 of the bindings array, which is how mapBindings finds a
     * view that has an id but no binding expression.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 0x1 category, 0x2 book, 0x4 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final TextView titleView;
    @Nullable
    public final View.OnClickListener mainLayoutClickListener;

    static {
        sViewsWithIds.put(R.id.cvBook, 4);
    }

    public BestBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array of views, and the private constructor then picks each
        // view out by its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BestBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.coverImage.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, which ignores it because this is the only click
        // listener.
        mainLayoutClickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int source, View view) {
        BestBook book = mBook;
        OnItemClickListener category = mCategory;

        // A tap before both the book and the listener are set does nothing.
        if (category != null && book != null) {
            category.onItemClick(view, book.getLink(), mainLayout.getResources().getString(R.string.title_online_store));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setCategory((OnItemClickListener) variable);
            }
            else if (14 == variableId) {
                setBook((BestBook) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable OnItemClickListener category) {
         this.mCategory = category;
         synchronized(this) {
             mDirtyFlags |= 0x1L;
         }
         notifyPropertyChanged(1);
         super.requestRebind();
    }

    @Override
    public void setBook(@Nullable BestBook book) {
         this.mBook = book;
         synchronized(this) {
             mDirtyFlags |= 0x2L;
         }
         notifyPropertyChanged(14);
         super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during binding
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BestBook book = mBook;
        String bookSubjectName = null;
        String bookTitle = null;
        String bookImage = null;

        // 0x6 is the book bit plus the full-rebind bit. A call to setCategory alone gives flags
        // 0x1, and 0x1 & 0x6 is 0, so no view changes; the listener is read only when a click
        // arrives.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null book leaves all three strings null, so the views are bound with null.
            if (book != null) {
                bookSubjectName = book.getSubjectName();
                bookTitle = book.getTitle();
                bookImage = book.getImage();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapters.bindRoundCornerImage(this.coverImage, bookImage);
            TextViewBindingAdapter.setText(this.titleView, bookTitle);
            TextViewBindingAdapter.setText(this.titleText, bookSubjectName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mainLayout.setOnClickListener(mainLayoutClickListener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, since a full rebind already covers the book
                // and category bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
