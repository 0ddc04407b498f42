package image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** How the library rows' teacher images appear once loaded. */
object ImageTransitions {
    /**
     * Each call returns a new options object with Glide's default cross-fade.
     */
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
