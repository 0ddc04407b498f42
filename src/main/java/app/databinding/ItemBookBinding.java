/*
 * Binds a book row: a cover image and five text lines (subtitle, status, author, publisher and a
 * page line), all filled from one Book. setBook stores the book and sets flag 0x1, and
 * invalidateAll sets flag 0x2. executeBindings rebinds every view when either flag is set, so no
 * view is ever updated on its own. Glide loads the cover, center-crops it and rounds its corners
 * to a dimension resource. The author, publisher and page lines each put a label string and a
 * value into the format_pair string.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import course.Book;
import net.sysalin.smartlearning.android.R;

public class ItemBookBinding extends ItemBookBaseBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView publisherText;
    @NonNull
    public final TextView pageText;
    public long dirtyFlags;

    public ItemBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The bindings array has 7 slots: the root LinearLayout at 0 and the six views at 1 to 6.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, null));
    }

    private ItemBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
                            Object[] bindings) {
        super(bindingComponent, rootView, 0);

        ((LinearLayout) bindings[0]).setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.authorText = (TextView) bindings[4];
        this.authorText.setTag(null);
        this.publisherText = (TextView) bindings[5];
        this.publisherText.setTag(null);
        this.pageText = (TextView) bindings[6];
        this.pageText.setTag(null);
        setRootTag(rootView);
        // The value -1 marks everything dirty, but invalidateAll replaces it with 2, the
        // full-rebind flag.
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
        // Id 14 is routed to setBook; the mBook field holds the Book.
        if (14 == variableId) {
            setBook((Book) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBook(@Nullable Book book) {
        this.mBook = book;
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
        // The flags are copied and cleared under the lock. A setBook call that lands during this
        // pass then leaves a fresh flag for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Book localbook = mBook;

        String localbookCoverUrl = null;

        String localbookStatus = null;

        String localbookPublisher = null;

        String localbookStatusText = null;

        String localbookAuthor = null;

        String localbookSubtitle = null;

        String formatPairStatusString = null;

        String formatPairPublisherString = null;

        String formatPairAuthorString = null;

        // Mask 0x3 covers both the book flag and the full-rebind flag, so any change recomputes
        // every value. For example, after setBook, 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null book every value stays null, and the three labelled lines are still
            // formatted, just with a null value argument.
            if (localbook != null) {
                localbookCoverUrl = localbook.getCoverUrl();
                localbookStatus = localbook.getStatus();
                localbookPublisher = localbook.getPublisher();
                localbookStatusText = localbook.getStatusText();
                localbookAuthor = localbook.getAuthor();
                localbookSubtitle = localbook.getSubtitle();
            }

            // pageText is filled from the status label together with getStatus(), while statusText
            // is filled separately from getStatusText().
            formatPairStatusString = pageText.getResources().getString(R.string.format_pair, pageText.getResources().getString(R.string.common_tv_book_status), localbookStatus);
            formatPairPublisherString = publisherText.getResources().getString(R.string.format_pair, publisherText.getResources().getString(R.string.common_tv_book_publisher), localbookPublisher);
            formatPairAuthorString = authorText.getResources().getString(R.string.format_pair, authorText.getResources().getString(R.string.common_tv_book_author), localbookAuthor);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Rounded-corner cover image; the default book drawable stands in when there is no URL
            ImageView coverImageView = this.coverImage;
            Drawable defaultImage = AppCompatResources.getDrawable(coverImageView.getContext(), R.drawable.ic_book_default);
            Context context = coverImageView.getContext();
            // The radius is an integer pixel offset from the dimen resource. RoundedCorners runs
            // after CenterCrop, so the corners are rounded on the cropped bitmap.
            int cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.content_corner_radius);
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius));
            // Null and empty URLs both take the default-drawable path, which loads with
            // DiskCacheStrategy.NONE. URL loads keep Glide's default caching and show the default
            // drawable on error.
            if (localbookCoverUrl == null || localbookCoverUrl.length() == 0) {
                Glide.with(coverImageView).load(defaultImage)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).placeholder(defaultImage)
                        .apply(RequestOptions.bitmapTransform(transformation)).transition(DrawableTransitionOptions.withCrossFade()).into(coverImageView);
            } else {
                Glide.with(coverImageView).load(localbookCoverUrl).placeholder(defaultImage)
                        .error(defaultImage)
                        .apply(RequestOptions.bitmapTransform(transformation)).transition(DrawableTransitionOptions.withCrossFade()).into(coverImageView);
            }
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // rebinding the same book leaves these views alone.
            TextViewBindingAdapter.setText(this.subtitleText, localbookSubtitle);
            TextViewBindingAdapter.setText(this.statusText, localbookStatusText);
            TextViewBindingAdapter.setText(this.authorText, formatPairAuthorString);
            TextViewBindingAdapter.setText(this.publisherText, formatPairPublisherString);
            TextViewBindingAdapter.setText(this.pageText, formatPairStatusString);
        }
    }

    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
    flag mapping end*/
}
