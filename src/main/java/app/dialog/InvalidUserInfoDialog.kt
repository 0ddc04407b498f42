/*
 * A dialog for an invalid user or device that shows the current device model from preferences and
 * offers two actions. Tapping deviceName just closes the dialog. Tapping layoutContent opens the
 * phone dialer with the number from the common_tv_title_setting_center_number string, then closes
 * the dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.DeviceDialogBinding as DialogInvalidUserInfoBinding
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.R

class InvalidUserInfoDialog : DialogFragment() {

    private lateinit var binding: DialogInvalidUserInfoBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogInvalidUserInfoBinding.inflate(layoutInflater, container, false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        // The label is built as "(" + device_current + " " + deviceModel + ")". For example, if
        // device_current were "Current" and the model "X1", it would read "(Current X1)".
        binding.tvCurrentDevice.text = "(" + getString(R.string.device_current) + " " + AppPreferences.instance.deviceModel+ ")"

        binding.deviceName.setOnClickListener {
            dismiss()
        }

        binding.layoutContent.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + getString(R.string.common_tv_title_setting_center_number))
            startActivity(intent)
            // The dialog is dismissed after startActivity returns, so it closes as the dialer
            // opens.
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
