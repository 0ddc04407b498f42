/*
 * Lets the user turn subtitles on or off and step the subtitle size through the values in the
 * subtitle_size_array resource. The on/off state is read from AppPreferences, written back under
 * "subtitle_on" and reported through onToggleChanged. The size is held in subtitleSize, which
 * callers may set before showing the dialog; the plus and minus buttons move it one array entry at
 * a time and report it through onSizeChanged. onStart sets the width by orientation.
 */
package player.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.R

class SubtitleSettingDialog : DialogFragment() {
    companion object {
        private val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so the resource array is read on the first button press, when the fragment is
     * attached, rather than at construction.
     */
    private val subtitleSizes: IntArray by lazy {
        resources.getIntArray(R.array.subtitle_size_array)
    }
    /**
     * Stepping depends on this matching an array entry; if it matches none, indexOf gives -1, plus
     * jumps to the first entry, and minus does nothing.
     */
    var subtitleSize: Int = 10

    var onSizeChanged: ((Int) -> Unit)? = null
    var onToggleChanged: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout at the beginning of the method
        val view: View = inflater.inflate(R.layout.dialog_subtitle_setting, container, false)
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window?.setBackgroundDrawableResource(R.drawable.background_dialog)

        val tvSize: TextView = view.findViewById(R.id.tvSubtitleSize)
        tvSize.text = subtitleSize.toString()

        view.findViewById<TextView>(R.id.tvClose).setOnClickListener(View.OnClickListener {
            dismiss()
        })

        val iv : ImageView = view.findViewById<ImageView>(R.id.ivSubtitleOnOff)
        iv.isSelected = AppPreferences.instance.isSubtitleOn
        iv.setOnClickListener {
            // The new state is worked out from the stored preference, not from the icon, and the
            // icon is then set to match it.
            val newState = !AppPreferences.instance.isSubtitleOn
            iv.isSelected = newState

            val editor = AppPreferences.preferences.edit()
            editor.putBoolean("subtitle_on", newState)
            editor.apply()

            // 자막 on/off 상태 변경 리스너 호출
            onToggleChanged?.invoke(newState)
        }

        view.findViewById<ImageButton>(R.id.btnPlus).setOnClickListener(){
            val size = subtitleSize
            val defaultIndex = DEFAULT_INDEX
            var selectedIndex = subtitleSizes.indexOf(size)

            // If the array held 10, 12 and 14, plus from 12 gives 14, and plus at 14 changes
            // nothing and fires no callback.
            if (selectedIndex < subtitleSizes.size - 1) {
                selectedIndex++  // Increment the index
                subtitleSize = subtitleSizes[selectedIndex]
                requireView().findViewById<TextView>(ViewIds.tvSubtitleSize).text = subtitleSize.toString()

                // 크기 변경 리스너 호출
                onSizeChanged?.invoke(subtitleSize)
            }
        }

        view.findViewById<ImageButton>(R.id.btnMinus).setOnClickListener(){
            val size = subtitleSize
            val defaultIndex = DEFAULT_INDEX
            var selectedIndex = subtitleSizes.indexOf(size)

            // At the first entry minus changes nothing and fires no callback.
            if (selectedIndex > 0) {
                selectedIndex--  // Decrement the index
                subtitleSize = subtitleSizes[selectedIndex]
                requireView().findViewById<TextView>(ViewIds.tvSubtitleSize).text = subtitleSize.toString()

                // 크기 변경 리스너 호출
                onSizeChanged?.invoke(subtitleSize)
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        val orientation = resources.configuration.orientation
        val dialogWidth: Int
        dialogWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (resources.displayMetrics.widthPixels * 0.4).toInt()
        } else {
            (resources.displayMetrics.widthPixels * 0.85).toInt()
        }

        // Cancel settings are not touched here, so the dialog keeps its defaults for Back and
        // outside touches.
        requireDialog().window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
