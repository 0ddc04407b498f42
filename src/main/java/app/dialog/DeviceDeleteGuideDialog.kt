/*
 * A confirmation dialog for deleting a device, whose form depends on how the user signed in. The
 * stored login code is matched to a SocialProvider, which is bound into the layout. On confirm,
 * the provider at ordinal 0 must enter a non-empty password, which is passed to onPasswordConfirm;
 * any other provider simply triggers onConfirmAction. Callers assign the companion callbacks
 * before showing the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.DialogDeviceDeleteGuideBinding
import app.model.SocialProvider
import app.preferences.AppPreferences
import app.util.showToast
import net.sysalin.smartlearning.android.R

class DeviceDeleteGuideDialog : DialogFragment() {
    private lateinit var binding: DialogDeviceDeleteGuideBinding

    companion object {
        /**
         * These callbacks live in the companion object, so every instance shares them and a new
         * assignment replaces them for all instances. Nothing in this class clears them.
         */
        var onConfirmAction: (() -> Unit)? = null
        var onPasswordConfirm: ((String) -> Unit)? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDeviceDeleteGuideBinding.inflate(layoutInflater, container, false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        val memGbn = AppPreferences.instance.loginCode
        // A login code that matches no provider key, including null, maps to
        // SocialProvider.INVALID.
        val socialProvider = SocialProvider.values().find { it.key == memGbn } ?: SocialProvider.INVALID
        binding.provider = socialProvider
        
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            // only the provider at ordinal 0 confirms with a password
            if (socialProvider.ordinal != 0) {
                onConfirmAction?.invoke()

            } else {
                val password = binding.etPassword.text.toString()
                when {
                    // An empty password shows a toast and returns early, so the dialog stays open.
                    // The text is not trimmed, so a password of spaces is accepted.
                    password.isEmpty() -> {
                        showToast(this, getString(R.string.message_please_input_password))
                        return@setOnClickListener
                    }
                    else -> {
                        onPasswordConfirm?.invoke(password)
                    }
                }
            }
            // This line is reached only after one of the two callbacks has been given a chance to
            // run.
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
