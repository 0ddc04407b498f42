/*
 * Loads image URLs into ImageViews through Glide with a cross-fade, in three shapes:
 * center-cropped, circle-cropped, or center-cropped with rounded corners. Each adapter does
 * nothing when the URL is null, so the view keeps whatever it already shows.
 */
@file:JvmName("ImageBindingAdapters")

package app.databinding2

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import net.sysalin.smartlearning.android.R

@BindingAdapter("loadCenterCropImage")
fun ImageView.bindCenterCropImage(url: String?) {
    url ?: return
    Glide
        .with(this)
        .load(url)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

@BindingAdapter("loadCircleCropImage")
fun ImageView.bindCircleCropImage(url: String?) {
    url ?: return
    Glide
        .with(this)
        .load(url)
        .circleCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

@BindingAdapter("loadRoundCornerImage")
fun ImageView.bindRoundCornerImage(url: String?) {
    // The radius comes from the content_corner_radius dimension, converted to whole pixels.
    val radius = context.resources.getDimensionPixelOffset(R.dimen.content_corner_radius)
    // Cropping runs before rounding, so the corners are cut on the final cropped bounds rather
    // than on the source image.
    val transformations = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(radius)
    )
    url?.let {
        Glide
            .with(this)
            .load(it)
            .apply(bitmapTransform(transformations))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}
