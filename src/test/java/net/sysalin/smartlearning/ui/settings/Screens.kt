package net.sysalin.smartlearning.ui.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentHomeBinding
import app.databinding.SettingBindingImpl
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.ui.main.TabScreen
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen reached as a person does (the launcher, log-in, the home tab's settings
 * button; see [TabScreen] for the arguments) and the steps the settings tests take from it.
 */
class Screens(id: String = "student01", password: String = "pass1234!", kakao: String? = null, before: AppDriver.() -> Unit = {}) : AutoCloseable {
    // Signs in and reaches the main screen at construction; the arguments are passed on unchanged.
    val tabs = TabScreen(id, password, kakao, before)
    val driver get() = tabs.driver

    val settings: SettingsActivity = tabs.run {
        // The home binding exists before its view model is set, so the wait is for the view model,
        // not the view.
        waitUntil("the home tab") { current()?.view?.let { DataBindingUtil.getBinding<FragmentHomeBinding>(it)?.homeViewModel } != null }
        // The home tab's first button opens settings.
        DataBindingUtil.getBinding<FragmentHomeBinding>(current()!!.requireView())!!.firstButton.performClick()
        follow(main, SettingsActivity::class.java)
    }

    // The cast gives access to the settings rows; it throws if the screen's binding is of another
    // class.
    val rows get() = settings.binding as SettingBindingImpl

    /** Taps the settings row [row] and opens the screen it starts, checked to be of [type]. */
    fun <T : Activity> open(row: View, type: Class<T>): T {
        row.performClick()
        // Runs the click's queued work so the start request is recorded before follow reads it.
        idle()
        return follow(settings, type)
    }

    override fun close() = tabs.close()

    companion object {
        /** Runs what the main thread has queued, frames included. */
        fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

        /** The activity [from] asked to start, checked to be of [type], started and resumed. */
        fun <T : Activity> follow(from: Activity, type: Class<T>): T {
            // Each call consumes one recorded start; with none, the class name is null and the
            // assert names the expected screen.
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(type.name, intent?.component?.className)
            // Built from the recorded intent so its extras arrive; visible attaches the window so
            // views can be clicked and measured.
            return Robolectric.buildActivity(type, intent).setup().visible().get().also { idle() }
        }

        /** The list after a measure and layout pass, so its rows exist as views. */
        fun rows(list: RecyclerView): List<View> {
            // A fixed 1080 by 6000 px size makes the list bind rows; rows below 6000 px are not
            // created.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            // Only rows laid out as views are returned, which can be fewer than the adapter's item
            // count.
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
    }
}
