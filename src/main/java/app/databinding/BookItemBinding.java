/*
 * Binds one book list row: a NewBook supplies the cover image, title and subject text, and an
 * OnItemClickListener receives clicks on the row. Setters store their variable, OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock and pushes only the affected values to the views. The click listener is created once in the
 * constructor and attached only on a full rebind. It reads mViewModel and mNewBook at click time,
 * so swapping either needs no listener change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import app.banners.OnItemClickListener;
import app.callback.ClickListener;
import net.sysalin.smartlearning.android.R;
import net.sysalin.smartlearning.data.model.NewBook;

public class BookItemBinding extends app.databinding.ItemNewBookBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the card view's id to slot 4 of the bindings array, so mapBindings collects that
        // view even though no expression binds it; the constructor hands bindings[4] to the
        // superclass as the card.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sysalin.smartlearning.android.R.id.cvBook, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout mboundView0;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public BookItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root and collects 5 views into an array indexed 0 to 4, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BookItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.subjectName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // invalidateAll replaces the all-ones field initializer with just the full-rebind bit, so
        // the first executeBindings writes every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full rebind; it is assigned rather than ORed because the full pass
                // also matches mask 0x6 and so covers any pending book change.
                mDirtyFlags = 0x4L;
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
        // Variable id 1 selects the click listener and 14 the book; any other id returns false so
        // the caller knows this binding ignored it.
        if (1 == variableId) {
            setViewModel((OnItemClickListener) variable);
        }
        else if (14 == variableId) {
            setNewBook((NewBook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnItemClickListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed, but no view depends on it alone because
            // onClick reads mViewModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setNewBook(@Nullable NewBook NewBook) {
        this.mNewBook = NewBook;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copying and zeroing the flags in one locked step means a setter running during the pass
        // sets its bit for the next pass instead of having it cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewBook newBook = mNewBook;
        java.lang.String newBookImage = null;
        java.lang.String newBookSubjectName = null;
        java.lang.String newBookTitle = null;

        // Mask 0x6 is the book bit 0x2 plus the full-rebind bit 0x4: flags 0x2 after setNewBook
        // re-read the book, while flags 0x1 from setViewModel alone skip this block. A null book
        // leaves all three strings null, and null is what the adapters then receive.
        if ((dirtyFlags & 0x6L) != 0) {
            if (newBook != null) {
                newBookTitle = newBook.getTitle();
                newBookImage = newBook.getImage();
                newBookSubjectName = newBook.getSubjectName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.databinding2.ImageBindingAdapters.bindRoundCornerImage(this.imageView, newBookImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, newBookTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectName, newBookSubjectName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full rebind attaches the listener; it is the same object for the binding's
            // whole life.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        OnItemClickListener viewModel = mViewModel;
        NewBook newBook = mNewBook;

        // Both the listener and the book must be set, otherwise the click is dropped; the row's
        // resources supply the string passed along with the book's link.
        if ((viewModel != null) && (newBook != null)) {
            viewModel.onItemClick(callbackArg_0, newBook.getLink(), mboundView0.getResources().getString(R.string.title_online_store));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
