/*
 * Opens the player settings from the settings screen, enters each option's list screen and taps a
 * choice. It then checks the value stored in AppPreferences, what the player SDK's Utils reads
 * back, the checked row when the list reopens, and the summary on a freshly opened settings
 * screen. Row taps only record an Intent; Screens.follow starts the recorded activity and fails if
 * its class differs. Screens.rows lays the RecyclerView out so its rows exist as views. The tests
 * assume the defaults asserted at their start: a 1.0 rate, a 10-second interval, subtitle size 20,
 * gestures on, continuous play off and background play on.
 */
package net.sysalin.smartlearning.ui.settings

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSubtitleBinding
import app.event.ViewIds
import app.preferences.AppPreferences
import com.bratetix.sdk.media.util.Utils
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.settings.Screens.Companion.follow
import net.sysalin.smartlearning.ui.settings.Screens.Companion.rows
import net.sysalin.smartlearning.ui.settings.display.PlayBackRateActivity
import net.sysalin.smartlearning.ui.settings.display.PlayerGestureActivity
import net.sysalin.smartlearning.ui.settings.display.PlayerSettingsActivity
import net.sysalin.smartlearning.ui.settings.display.SeekIntervalActivity
import net.sysalin.smartlearning.ui.settings.display.VideoDecoderActivity
import net.sysalin.smartlearning.ui.settings.display.VideoRenderActivity
import net.sysalin.smartlearning.ui.settings.display.subtitle.SubtitleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Player settings: each choice lands under the key the player reads and shows when reopened. */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own Screens path and its
     * own log-in.
     */
    private val path = Screens()

    /**
     * Closes that path after every test, whether the test passed or failed.
     */
    @After
    fun close() = path.close()

    /** The player settings, opened from the settings screen's row. */
    private fun openPlayerSettings(): PlayerSettingsActivity = path.open(path.rows.rowLanguage, PlayerSettingsActivity::class.java)

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Reads a TextView's text by id, and throws if the screen has no view with that id.
     */
    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Opens the row [rowId] of the settings, taps the choice labelled [label] and leaves. */
    private fun <T : android.app.Activity> choose(settings: PlayerSettingsActivity, rowId: Int, type: Class<T>, textId: Int, label: String) {
        // The click only records the start request; follow starts that activity and checks its
        // class.
        settings.findViewById<View>(rowId).performClick()
        val screen = follow(settings, type)
        // first throws NoSuchElementException when no laid-out row has the label. Only rows that
        // fit the 6000-px layout height exist as views.
        val row = rows(screen.findViewById(R.id.recycler_view)).first { it.findViewById<TextView>(textId).text.toString() == label }
        assertReadable(row, label)
        row.performClick()
        // The choice is stored by the row click itself, so finishing the list screen just returns
        // to the settings screen.
        screen.finish()
    }

    /** The label of the checked row when the list of the row [rowId] is opened again. */
    private fun <T : android.app.Activity> checked(settings: PlayerSettingsActivity, rowId: Int, type: Class<T>, textId: Int): List<String> {
        // Returns every checked label rather than one, so a test catches both no checked row and
        // several.
        settings.findViewById<View>(rowId).performClick()
        return rows(follow(settings, type).findViewById<RecyclerView>(R.id.recycler_view))
            .filter { it.findViewById<ImageButton>(ViewIds.image_check).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(textId).text.toString() }
    }

    @Test
    fun listChoicesAreStoredForThePlayerAndShownWhenReopened() {
        val settings = openPlayerSettings()
        // The summaries on first opening show the defaults.
        assertEquals("1.0배속", text(settings, R.id.text_playback_rate))
        assertEquals("10초", text(settings, R.id.text_seek_interval))

        choose(settings, R.id.layout_playback_rate, PlayBackRateActivity::class.java, ViewIds.text_playback_rate, "1.5배")
        choose(settings, R.id.layout_seek_interval, SeekIntervalActivity::class.java, ViewIds.text_seek_interval, "30초")
        choose(settings, R.id.layout_video_renderer, VideoRenderActivity::class.java, ViewIds.text_video_render, "4배수")
        choose(settings, R.id.layout_video_decoder, VideoDecoderActivity::class.java, ViewIds.text_video_decoder, "S/W")

        // what the player and its SDK read back
        assertEquals(1.5f, AppPreferences.playbackRate)
        // The stored values are codes, not the tapped labels. For example, the "4배수" renderer is
        // stored as 3 and the SDK's getRenderType also returns 3. The "S/W" decoder is stored as
        // 1, which the SDK reports as SW_CODEC.
        assertEquals(30, AppPreferences.seekInterval)
        assertEquals(3, AppPreferences.videoRender)
        assertEquals(3, Utils.getRenderType(context))
        assertEquals(1, AppPreferences.videoDecoder)
        assertEquals(Utils.DecoderType.SW_CODEC, Utils.getDecoderType(context))

        // Reopening each list shows exactly the chosen row checked.
        assertEquals(listOf("1.5배"), checked(settings, R.id.layout_playback_rate, PlayBackRateActivity::class.java, ViewIds.text_playback_rate))
        assertEquals(listOf("30초"), checked(settings, R.id.layout_seek_interval, SeekIntervalActivity::class.java, ViewIds.text_seek_interval))
        assertEquals(listOf("4배수"), checked(settings, R.id.layout_video_renderer, VideoRenderActivity::class.java, ViewIds.text_video_render))
        assertEquals(listOf("S/W"), checked(settings, R.id.layout_video_decoder, VideoDecoderActivity::class.java, ViewIds.text_video_decoder))

        // A new settings activity reads the preferences again. Its rate summary reads "1.5배속",
        // while the list row reads "1.5배".
        val again = openPlayerSettings()
        assertEquals("1.5배속", text(again, R.id.text_playback_rate))
        assertEquals("30초", text(again, R.id.text_seek_interval))
        assertEquals("4배수", text(again, R.id.text_video_render))
        // The decoder summary is the sw_decoder string, shown in the info text rather than the
        // chosen label.
        assertEquals(context.getString(R.string.sw_decoder), text(again, R.id.text_video_decoder_info))
    }

    @Test
    fun subtitleSizeIsStoredAndChecked() {
        val settings = openPlayerSettings()
        // Size 20 is the default, and the row reads it in its label.
        assertEquals("20", text(settings, R.id.tvSubtitle))
        assertReadable(settings.findViewById(R.id.llSubtitle), "Subtitle size 20")
        settings.findViewById<View>(R.id.llSubtitle).performClick()
        val subtitle = follow(settings, SubtitleActivity::class.java)
        val list = subtitle.findViewById<RecyclerView>(R.id.rvSubtitleSize)
        // Row index 6 of the size list reads 28.
        assertReadable(rows(list)[6], "28")
        rows(list)[6].performClick()
        // Runs the queued work so the tap's preference write and list update are done before the
        // checks.
        Screens.idle()

        assertEquals(28, AppPreferences.subtitleSize)
        // The rows are laid out again and the main thread run, so the check icons reflect the new
        // choice.
        val checked = rows(list).also { Screens.idle() }.map { DataBindingUtil.getBinding<ItemSubtitleBinding>(it)!! }
            .filter { it.iconImage.visibility == View.VISIBLE }.map { it.titleText.text.toString() }
        assertEquals(listOf("28"), checked)
        // The checked row's icon also has an image set, not just a visible view.
        assertNotNull(rows(list).map { DataBindingUtil.getBinding<ItemSubtitleBinding>(it)!! }[6].iconImage.drawable)
        // A fresh settings screen shows the stored size.
        assertEquals("28", text(openPlayerSettings(), R.id.tvSubtitle))
    }

    @Test
    fun gestureSwitchesAndTheMasterSwitch() {
        val settings = openPlayerSettings()
        assertEquals(context.getString(R.string.gesture_used_on), text(settings, R.id.text_gesture_used))
        assertReadable(settings.findViewById(R.id.layout_player_gesture), "Gestures On")
        settings.findViewById<View>(R.id.layout_player_gesture).performClick()
        val gestures = follow(settings, PlayerGestureActivity::class.java)
        val all = gestures.findViewById<ImageButton>(R.id.switch_gesture_all)
        // With no stored gesture keys, the master switch starts selected.
        assertTrue(all.isSelected)

        all.performClick()
        val keys = listOf("double_tab_gesture", "brightness_gesture", "volume_gesture", "ff_rw_gesture", "scale_gesture")
        // All five keys must read false. getBoolean falls back to true here, so a key that was
        // never written also fails.
        assertEquals(keys.map { false }, keys.map { AppPreferences.preferences.getBoolean(it, true) })
        assertFalse(AppPreferences.isScaleGesture || AppPreferences.isFfRwGesture || AppPreferences.isVolumeGesture)
        assertFalse(all.isSelected)

        // one gesture back on turns the master switch on, and only that gesture is stored on
        gestures.findViewById<View>(R.id.switch_zoom).performClick()
        assertTrue(AppPreferences.isScaleGesture)
        assertFalse(AppPreferences.isBrightnessGesture)
        assertTrue(all.isSelected)

        gestures.finish()
        settings.findViewById<View>(R.id.layout_player_gesture).performClick()
        val reopened = follow(settings, PlayerGestureActivity::class.java)
        // The reopened gesture screen reads its switches from the stored keys. The settings
        // summary stays "on" because one gesture is on.
        assertTrue(reopened.findViewById<View>(R.id.switch_zoom).isSelected)
        assertFalse(reopened.findViewById<View>(R.id.switch_volume).isSelected)
        assertEquals(context.getString(R.string.gesture_used_on), text(openPlayerSettings(), R.id.text_gesture_used))
    }

    @Test
    fun playSwitchesToggleAndPersist() {
        val settings = openPlayerSettings()
        val continuous = settings.findViewById<View>(R.id.switch_continuous_play)
        val background = settings.findViewById<View>(R.id.switch_background_play)
        // Defaults: continuous play off and background play on. Each click flips one switch and
        // stores it at once.
        assertFalse(continuous.isSelected)
        assertTrue(background.isSelected)

        continuous.performClick()
        background.performClick()
        assertTrue(AppPreferences.isContinuousPlay)
        assertFalse(AppPreferences.isBackgroundPlay)

        val again = openPlayerSettings()
        // A new settings screen reads both switches back from the preferences.
        assertTrue(again.findViewById<View>(R.id.switch_continuous_play).isSelected)
        assertFalse(again.findViewById<View>(R.id.switch_background_play).isSelected)
    }
}
