/*
 * Extends SpinKitView so every indeterminate sprite it is handed is swapped for the app's
 * ThreeBounceLoader.
 */
package net.sysalin.smartlearning.custom

import android.content.Context
import android.util.AttributeSet
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.sprite.Sprite
import app.widget.ThreeBounceLoader

class MySpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    SpinKitView(context, attrs) {

    // Always shows the app's own loader, whatever sprite is requested
    override fun setIndeterminateDrawable(sprite: Sprite) {
        // The incoming sprite is ignored and a new loader instance is built on each call.
        super.setIndeterminateDrawable(ThreeBounceLoader())
    }
}
