/*
 * Lets the user switch five player gestures and a master switch, with each gesture's on/off state
 * held in its own MutableLiveData. onCreate seeds every LiveData from AppPreferences, then
 * registers this class as click listener and one observer per gesture. onClick turns each tap into
 * a new LiveData value, which the observers receive. The view's selected flag is read as the
 * current state, and onClick never changes it. updateGestureAllState derives the master switch's
 * selected flag from the five values.
 */
package net.sysalin.smartlearning.ui.settings.display

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import net.sysalin.smartlearning.android.R
import app.preferences.AppPreferences
import ui.player.settings.BrightnessGestureObserver
import ui.player.settings.DoubleTapGestureObserver
import ui.player.settings.SeekGestureObserver
import ui.player.settings.VolumeGestureObserver
import ui.player.settings.ZoomGestureObserver

class PlayerGestureActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * One holder per gesture; each is null until onCreate copies the stored preference in.
     */
    private val playPauseGesture = MutableLiveData<Boolean>()
    private val brightnessGesture = MutableLiveData<Boolean>()
    private val volumeGesture = MutableLiveData<Boolean>()
    private val seekGesture = MutableLiveData<Boolean>()
    private val zoomGesture = MutableLiveData<Boolean>()

    /**
     * The new value for a switch is the inverse of its current selected flag; a null view or an
     * unknown id matches no branch, and nothing changes.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.switch_gesture_all -> {
                // Sets all five gestures to the inverse of the master switch, but writes only
                // those that differ, because setting a MutableLiveData notifies its observers even
                // when the value is equal. Example: an unselected master gives true, so only the
                // gestures still false are written and only their observers run.
                val value = !view.isSelected
                if (value != playPauseGesture.value) {
                    playPauseGesture.value = value
                }
                if (value != brightnessGesture.value) {
                    brightnessGesture.value = value
                }
                if (value != seekGesture.value) {
                    seekGesture.value = value
                }
                if (value != volumeGesture.value) {
                    volumeGesture.value = value
                }
                if (value != zoomGesture.value) {
                    zoomGesture.value = value
                }
            }
            R.id.switch_play_pause -> {
                playPauseGesture.value = !view.isSelected
            }
            R.id.switch_brightness -> {
                brightnessGesture.value = !view.isSelected
            }
            R.id.switch_volume -> {
                volumeGesture.value = !view.isSelected
            }
            R.id.switch_seek -> {
                seekGesture.value = !view.isSelected
            }
            R.id.switch_zoom -> {
                zoomGesture.value = !view.isSelected
            }
        }
    }

    companion object {
        fun updateGestureAllState(activity: PlayerGestureActivity) {
            // A gesture counts only when its value is exactly true, so null is treated as off; if
            // only zoom is true, the master button still becomes selected.
            val anyGestureEnabled = (activity.playPauseGesture.value == true
                    || activity.brightnessGesture.value == true
                    || activity.seekGesture.value == true
                    || activity.volumeGesture.value == true
                    || activity.zoomGesture.value == true)

            activity.findViewById<ImageButton>(R.id.switch_gesture_all).isSelected = anyGestureEnabled
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_gesture)

        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { onBackPressed() }
        }

        // Values are set before observe is called, so each observer receives the stored preference
        // as its first value once the activity becomes active.
        val prefs = AppPreferences.instance
        playPauseGesture.value = prefs.isDoubleTabGesture
        brightnessGesture.value = prefs.isBrightnessGesture
        volumeGesture.value = prefs.isVolumeGesture
        seekGesture.value = prefs.isFfRwGesture
        zoomGesture.value = prefs.isScaleGesture

        // gesture all button
        findViewById<ImageButton>(R.id.switch_gesture_all).setOnClickListener(this)

        // play/pause
        findViewById<ImageButton>(R.id.switch_play_pause).setOnClickListener(this)
        playPauseGesture.observe(this, DoubleTapGestureObserver(this))

        // brightness
        findViewById<ImageButton>(R.id.switch_brightness).setOnClickListener(this)
        brightnessGesture.observe(this, BrightnessGestureObserver(this))

        // seek
        findViewById<ImageButton>(R.id.switch_seek).setOnClickListener(this)
        seekGesture.observe(this, SeekGestureObserver(this))

        // volume
        findViewById<ImageButton>(R.id.switch_volume).setOnClickListener(this)
        volumeGesture.observe(this, VolumeGestureObserver(this))

        // zoom
        findViewById<ImageButton>(R.id.switch_zoom).setOnClickListener(this)
        zoomGesture.observe(this, ZoomGestureObserver(this))
    }
}
