/*
 * A dialog that offers to register the current device, showing the device model from preferences.
 * Register runs the companion onConfirmAction and then dismisses; Cancel only dismisses.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.RegisterDeviceDialogBinding as DialogRegisterDeviceBinding
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.R

class RegisterDeviceDialog : DialogFragment() {
    private lateinit var binding: DialogRegisterDeviceBinding

    companion object {
        /**
         * Shared by every instance through the companion object, so it must be set before the
         * register button is tapped.
         */
        var onConfirmAction: (() -> Unit)? = null
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRegisterDeviceBinding.inflate(layoutInflater, container, false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        // This uses the same "(device_current model)" format as InvalidUserInfoDialog.
        binding.tvCurrentDevice.text =
            "(" + getString(R.string.device_current) + " " + AppPreferences.instance.deviceModel + ")"


        // The callback runs before dismiss. If no callback is set, the dialog just closes.
        binding.registerButton.setOnClickListener {
            onConfirmAction?.invoke()
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
