/*
 * Main player settings screen: it opens the sub-screens for gestures, playback rate, seek
 * interval, decoder, renderer and subtitles, toggles continuous and background play, and shows a
 * Bluetooth guide in a bottom sheet. One click listener, the activity itself, dispatches every tap
 * by view id. Each toggle is seeded from AppPreferences in onCreate, changed in onClick and
 * handled by its observer. onResume rereads the preferences and rewrites each summary text, so a
 * value changed on a sub-screen shows up when the user comes back.
 */
package net.sysalin.smartlearning.ui.settings.display

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.min
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.settings.display.subtitle.SubtitleActivity
import app.preferences.AppPreferences
import ui.player.settings.BackgroundPlayObserver
import ui.player.settings.BottomSheetCancelListener
import ui.player.settings.BottomSheetDismissListener
import ui.player.settings.ContinuousPlayObserver
import ui.player.settings.VideoDecoderOptions
import ui.player.settings.VideoRenderOptions
import util.dpToPx

class PlayerSettingsActivity : AppCompatActivity(), View.OnClickListener {
    private val continuousPlay = MutableLiveData<Boolean>()
    private val backgroundPlay = MutableLiveData<Boolean>()

    /**
     * Starts the given activity with an explicit Intent and no extras.
     */
    private fun launchActivity(c: Class<out Activity>) {
        startActivity(Intent(this, c))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_player_gesture -> {
                launchActivity(PlayerGestureActivity::class.java)
            }
            R.id.layout_playback_rate -> {
                launchActivity(PlayBackRateActivity::class.java)
            }
            R.id.layout_seek_interval -> {
                launchActivity(SeekIntervalActivity::class.java)
            }
            R.id.layout_video_decoder -> {
                launchActivity(VideoDecoderActivity::class.java)
            }
            R.id.layout_video_renderer -> {
                launchActivity(VideoRenderActivity::class.java)
            }
            // The new value is the inverse of the switch's selected flag, and it is written only
            // when it differs, because setting a MutableLiveData notifies observers even for an
            // equal value.
            R.id.switch_continuous_play -> {
                val value = !view.isSelected
                if (value != continuousPlay.value) {
                    continuousPlay.value = value
                }
            }
            R.id.switch_background_play -> {
                val value = !view.isSelected
                if (value != backgroundPlay.value) {
                    backgroundPlay.value = value
                }
            }
            R.id.text_bluetooth_guide -> {
                // Tablets and portrait phones take the smaller of half the screen height and
                // 340.dpToPx; landscape phones take 70% of the height. Example: heightPixels 2000
                // and 340.dpToPx 1020 give min(1000, 1020) = 1000, while a landscape phone with
                // heightPixels 1080 gets 756.
                val maxHeight = if (resources.getBoolean(R.bool.is_tablet)) {
                    min(resources.displayMetrics.heightPixels / 2, 340.dpToPx)
                } else {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        (resources.displayMetrics.heightPixels * 0.7).toInt()
                    } else {
                        min(resources.displayMetrics.heightPixels / 2, 340.dpToPx)
                    }
                }

                // Inflated without a parent, so the root's layout parameters from the XML are not
                // applied; the dialog supplies its own.
                val sheetView = layoutInflater.inflate(R.layout.layout_bluetooth_guide, null)
                BottomSheetDialog(this).apply {
                    setContentView(sheetView)
                    sheetView.findViewById<ImageButton>(R.id.button_close)
                            .setOnClickListener(BottomSheetDismissListener(this))
                    // window is nullable; when it is null, the status bar color is left unchanged.
                    window?.statusBarColor = Color.TRANSPARENT
                    // Applies the height computed above to the sheet's behavior as its peek height.
                    behavior.peekHeight = maxHeight
                    // Cancelling, by back press or by a tap outside since
                    // setCanceledOnTouchOutside is true, goes to BottomSheetCancelListener, while
                    // the close button uses BottomSheetDismissListener.
                    setOnCancelListener(BottomSheetCancelListener(this))
                    setCanceledOnTouchOutside(true)
                    create()
                }.show()
            }
            R.id.llSubtitle -> {
                launchActivity(SubtitleActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_settings)

        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { onBackPressed() }
        }

        // Each toggle's value is set before its observer is registered, so the observer gets the
        // stored setting first when the activity starts.
        val prefs = AppPreferences.instance

        // continuous play
        continuousPlay.value = prefs.isContinuousPlay
        findViewById<ImageButton>(R.id.switch_continuous_play).setOnClickListener(this)
        continuousPlay.observe(this, ContinuousPlayObserver(this))

        // background play
        backgroundPlay.value = prefs.isBackgroundPlay
        findViewById<ImageButton>(R.id.switch_background_play).setOnClickListener(this)
        backgroundPlay.observe(this, BackgroundPlayObserver(this))

        // activity
        findViewById<RelativeLayout>(R.id.layout_player_gesture).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_playback_rate).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_seek_interval).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_video_decoder).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_video_renderer).setOnClickListener(this)
        findViewById<TextView>(R.id.text_bluetooth_guide).setOnClickListener(this)

        //Subtitle
        findViewById<RelativeLayout>(R.id.llSubtitle).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The summary reads "on" if any of the five gesture preferences is true, and "off" only
        // when all five are false.
        findViewById<TextView>(R.id.text_gesture_used).text = AppPreferences.instance.run {
            if (isDoubleTabGesture || isBrightnessGesture || isVolumeGesture || isFfRwGesture || isScaleGesture) {
                getString(R.string.gesture_used_on)
            } else {
                getString(R.string.gesture_used_off)
            }
        }

        // Rate and interval are shown as raw values with a fixed unit suffix appended.
        findViewById<TextView>(R.id.text_playback_rate).text = "${AppPreferences.instance.playbackRate}배속"

        findViewById<TextView>(R.id.text_seek_interval).text = "${AppPreferences.instance.seekInterval}초"
        // The stored renderer and decoder values are used directly as positions in the name lists,
        // so they must lie within those lists' ranges.
        findViewById<TextView>(R.id.text_video_render).text = VideoRenderOptions.renderNames[AppPreferences.instance.videoRender]
        findViewById<TextView>(R.id.text_video_decoder).text = VideoDecoderOptions.decoderNames[AppPreferences.instance.videoDecoder]
        // Decoder value 0 selects the hardware label; any other value selects the software label.
        findViewById<TextView>(R.id.text_video_decoder_info).text = if (AppPreferences.instance.videoDecoder == 0) getString(R.string.hw_decoder) else getString(R.string.sw_decoder)
        //Size
        val subtitleSize = AppPreferences.instance.subtitleSize
        // format_subtitle_size serves as the format string, with subtitleSize as its only
        // argument.
        val sizeStr = String.format(getString(R.string.format_subtitle_size), subtitleSize)
        findViewById<TextView>(R.id.tvSubtitle).text = sizeStr
    }
}
