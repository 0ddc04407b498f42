/*
 * Shows a dialog that lets the user step a media player's audio delay up or down by a tenth of a
 * second and reports each new value. The starting delay comes in through the constructor and is
 * held in delaySeconds. The minus and plus buttons both go through adjustDelay, which clamps the
 * value, refreshes the label, sends milliseconds to the player and then tells listener. onStart
 * sets the window width by orientation, and onResume makes the Back key dismiss the dialog.
 */
package player.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.event.ViewIds
import com.bratetix.sdk.media.MediaPlayer
import net.sysalin.smartlearning.android.R

/**
 * 오디오 딜레이 설정 다이얼로그
 * 미디어 플레이어의 오디오 딜레이를 조절합니다.
 */
class AudioDelayDialog(
    private val mediaPlayer: MediaPlayer,
    private var delaySeconds: Float
) : DialogFragment() {

    /**
     * Optional; when it is null, changes still reach the player but no one else is told.
     */
    var listener: DelayChangeListener? = null

    /**
     * 딜레이 변경 리스너 인터페이스
     */
    interface DelayChangeListener {
        fun onDelayChanged(delaySeconds: Float)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested here, before the fragment's view is returned.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window?.setBackgroundDrawableResource(R.drawable.background_dialog)

        return inflater.inflate(R.layout.dialog_audo_sync, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after onCreateView, so requireView inside updateDelayText has a view to find the label
     * in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 초기 딜레이 표시 업데이트
        updateDelayText()

        // 감소 버튼 클릭 리스너
        requireView().findViewById<ImageButton>(ViewIds.btn_sync_minus).setOnClickListener {
            adjustDelay(-0.1f)
        }

        // 증가 버튼 클릭 리스너
        requireView().findViewById<ImageButton>(ViewIds.btn_sync_plus).setOnClickListener {
            adjustDelay(+0.1f)
        }

        // 닫기 버튼 클릭 리스너
        requireView().findViewById<TextView>(ViewIds.text_close_button).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 오디오 딜레이 값을 조절합니다.
     */
    private fun adjustDelay(adjustment: Float) {
        // Worked example: 2.95 plus 0.1 gives 3.05, which is clamped to 3.0, so the player gets
        // 3000 ms; further presses at the bound keep 3.0 but still notify.
        delaySeconds += adjustment

        // 딜레이 범위 제한 (-3초 ~ +3초)
        if (delaySeconds > 3.0f) {
            delaySeconds = 3.0f
        } else if (delaySeconds < -3.0f) {
            delaySeconds = -3.0f
        }

        // UI 업데이트
        updateDelayText()

        // 미디어 플레이어에 딜레이 설정 (밀리초 단위)
        mediaPlayer.setAudioDelay((delaySeconds * 1000).toInt())

        // 리스너에 변경 알림
        listener?.onDelayChanged(delaySeconds)
    }

    /**
     * 딜레이 값 텍스트 업데이트
     */
    private fun updateDelayText() {
        // One decimal place, so a delay of 1.0 shows as "1.0초".
        requireView().findViewById<TextView>(ViewIds.text_audio_delay_time).text =
            String.format("%.1f초", delaySeconds)
    }

    override fun onResume() {
        super.onResume()
        // 백 버튼 처리
        requireDialog().setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // 다이얼로그 크기 설정
        val orientation = resources.configuration.orientation
        // Landscape uses 40% of screen width and portrait 85%, so a 1080 px wide portrait screen
        // gives 918 px.
        val dialogWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (resources.displayMetrics.widthPixels * 0.4).toInt()
        } else {
            (resources.displayMetrics.widthPixels * 0.85).toInt()
        }

        // Back and touches outside the window both close the dialog.
        requireDialog().setCancelable(true)
        requireDialog().setCanceledOnTouchOutside(true)
        requireDialog().window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
