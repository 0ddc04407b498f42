package net.sysalin.smartlearning.android

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README, not a test: starts the learning-server stand-in, starts the app
 * from its launcher through the real SysaLinApp, follows the screens it opens, and saves a PNG of
 * the screen shown to the path in the system property "screen" (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() = AppDriver().use { driver ->
        val shown = driver.online().startAndFollow()
        val view = shown.window.decorView
        // createBitmap throws on a zero width or height, which an unlaid-out view has, so both are
        // raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File(System.getProperty("screen") ?: "target/screen.png").absoluteFile
        // The default target directory may not exist yet. parentFile is non-null because the path
        // is absolute.
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality value 100 does not change the output.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${shown.javaClass.simpleName} shown; its screen is saved to $out")
    }
}
