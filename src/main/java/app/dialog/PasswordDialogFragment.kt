/*
 * Dialog that either collects a password or asks for a plain confirmation, depending on which
 * sign-in provider the stored login code names. onCreateView looks up the provider and passes it
 * to the layout binding. The change button then either hands the password to onPasswordEntered or
 * calls onConfirmed, and dismisses the dialog. The cancel button only dismisses it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.InputDialogBase as DialogDeviceChangeGuideBinding
import app.model.SocialProvider
import app.preferences.AppPreferences
import extensions.toast
import net.sysalin.smartlearning.android.R

class PasswordDialogFragment : DialogFragment() {

    private lateinit var binding: DialogDeviceChangeGuideBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDeviceChangeGuideBinding.inflate(layoutInflater, container, false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        val memGbn = AppPreferences.loginCode
        // A code that matches no provider key falls back to INVALID.
        val selected = SocialProvider.values().firstOrNull { it.key == memGbn } ?: SocialProvider.INVALID
        binding.state = selected

        binding.cancelView.setOnClickListener {
            dismiss()
        }
        binding.changeView.setOnClickListener {
            // The first provider signs in with a password; every other one only confirms.
            if (selected.ordinal == 0) {
                val password = binding.etPassword.text.toString()
                // An empty password shows a toast and returns without dismissing, so the dialog
                // stays open for another try.
                if (password.isEmpty()) {
                    toast(this@PasswordDialogFragment, getString(R.string.message_please_input_password))
                    return@setOnClickListener
                }
                onPasswordEntered?.invoke(password)
            } else {
                onConfirmed?.invoke()
            }
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Companion fields are shared by every instance and stay set after the dialog closes.
         */
        var onPasswordEntered: ((password: String) -> Unit)? = null

        var onConfirmed: (() -> Unit)? = null
    }
}
