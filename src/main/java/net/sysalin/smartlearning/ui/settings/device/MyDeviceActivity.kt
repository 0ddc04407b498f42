/*
 * Shows the registered-device status screen for the current account and turns user actions into
 * dialogs. The activity binds MyDeviceViewModel to the layout and then observes its LiveData
 * streams. Device responses set the status, device name and registration text. One-shot events
 * open a completion dialog, stop the download service, show a notice or open a password dialog.
 * Dialog callbacks are handed over through class-level properties on the dialog classes, so they
 * must be assigned before each show() call.
 */
package net.sysalin.smartlearning.ui.settings.device

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import device.ClearDevicesAction
import device.DisableDeviceAction
import device.EnableDeviceAction
import device.UnregisterDeviceAction
import base.BaseBindingActivity
import app.databinding.DeviceStatusBinding
import app.dialog.ConfirmDialog
import app.dialog.DeviceDeleteGuideDialog
import app.dialog.PasswordDialogFragment
import app.download.DownloadServiceConnector
import app.event.EventObserver
import app.model.DeviceStatus
import app.util.showToast
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.service.DownloadService
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyDeviceActivity :
    BaseBindingActivity<DeviceStatusBinding>(R.layout.activity_my_device) {
    internal val viewModel: MyDeviceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }

        // The two actions are stored on the DeviceDeleteGuideDialog class itself rather than
        // passed to the new instance. Each click overwrites whatever an earlier click left there,
        // and the dialog reads them after it is shown.
        binding.layoutDeviceMatched.deleteButton.setOnClickListener {
            // 상세 기기 확인 가이드 확인 다이얼로그
            DeviceDeleteGuideDialog.onConfirmAction =
                ClearDevicesAction(this)
            DeviceDeleteGuideDialog.onPasswordConfirm =
                DisableDeviceAction(this)
            DeviceDeleteGuideDialog()
                .show(supportFragmentManager, DeviceDeleteGuideDialog::class.java.simpleName)
        }

        // DeviceStatus.fromCode turns the raw deviceFlag into a status. The status and the raw
        // flag are both pushed to the binding, so layout expressions can use either one.
        viewModel.deviceResponse.observe(this, Observer { deviceResponse ->
            val status = DeviceStatus.fromCode(deviceResponse.deviceFlag)
            binding.setStatus(status)
            binding.setDeviceFlag(deviceResponse.deviceFlag)

            // When whichAppRegisteredThis is empty, the date-only format is used. Otherwise the
            // format that takes the date and then the app name is used. The text is built on every
            // emission, even for branches below that never show it.
            val registerInfo =
                if (deviceResponse.whichAppRegisteredThis.isEmpty()) {
                    String.format(
                        getString(R.string.format_register_date),
                        deviceResponse.registrationDate
                    )
                } else {
                    String.format(
                        getString(R.string.format_register_date_app),
                        deviceResponse.registrationDate, deviceResponse.whichAppRegisteredThis
                    )
                }

            // Device name and register info are updated in every branch except the error and the else
            // branch, which leave the previous values on screen.
            when (status) {
                DeviceStatus.CHANGEABLE_DEVICE -> {
                    binding.setDeviceName(deviceResponse.registeredDeviceName)
                    binding.setRegisterInfo(registerInfo)
                }
                DeviceStatus.REGISTRABLE_OR_CHANGEABLE -> {
                    binding.setDeviceName(getString(R.string.device_guide_not_registered))
                    binding.setRegisterInfo("")
                }
                DeviceStatus.MATCHING_DEVICE -> {
                    binding.setDeviceName(deviceResponse.registeredDeviceName)
                    binding.setRegisterInfo(registerInfo)
                }
                // A REGISTRABLE_DEVICE response that still carries a device name is shown as
                // CHANGEABLE_DEVICE, replacing the status set above. For example, a flag that maps
                // to REGISTRABLE_DEVICE with the name "Tab A" shows the changeable layout with
                // "Tab A" and its registration text.
                DeviceStatus.REGISTRABLE_DEVICE -> {
                    if (deviceResponse.registeredDeviceName.isEmpty()) {
                        binding.setStatus(DeviceStatus.REGISTRABLE_DEVICE)
                        binding.setDeviceName(getString(R.string.device_guide_not_registered))
                        binding.setRegisterInfo("")
                    } else {
                        binding.setStatus(DeviceStatus.CHANGEABLE_DEVICE)
                        binding.setDeviceName(deviceResponse.registeredDeviceName)
                        binding.setRegisterInfo(registerInfo)
                    }
                }
                // A failed status only raises a toast.
                DeviceStatus.DEVICE_STATUS_ERROR -> {
                    showToast(
                        this,
                        getString(R.string.message_request_failed_please_try_again)
                    )
                }
                else -> Unit
            }
        })

        // The Boolean payload is never read; the arrival of the event alone builds the
        // two-paragraph completion dialog.
        viewModel.registerSuccess.observe(this, EventObserver<Boolean> {
            val content = StringBuilder()
                .append(getString(R.string.device_complete_dialog_content1))
                .append("\n\n")
                .append(getString(R.string.device_complete_dialog_content2))
                .toString()
            val title = getString(R.string.device_complete_dialog_title)
            val dialog = ConfirmDialog.create(title = title, content = content)
            dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
        })

        // The view model fires this event after a successful device deletion. Nothing happens
        // unless DownloadService.running is true. The unbind uses the connection of a connector
        // created right here, not one kept from an earlier bind. stopService then ends the service
        // whether or not the unbind succeeded.
        viewModel.completeDialog.observe(this, EventObserver<Boolean> {
            val connector = DownloadServiceConnector(applicationContext, null)
            if (DownloadService.running) {
                Log.e("j", "Unbinding the service.")
                try {
                    connector.context.unbindService(connector.serviceConnection)
                } catch (e: IllegalArgumentException) {
                    // 이미 해제된 서비스는 무시합니다.
                }
                connector.service = null
                connector.context.stopService(Intent(connector.context, DownloadService::class.java))
                connector.service = null
            }
        })

        // Shows a confirm dialog that has body text and no title.
        viewModel.downloadStop.observe(this, EventObserver<Boolean> {
            val dialog = ConfirmDialog.create(
                content = getString(R.string.device_unable_dialog_content)
            )
            dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
        })

        // As with the delete guide, the callbacks are assigned to class-level properties before
        // the dialog is created. onConfirmed unregisters the device and onPasswordEntered enables
        // it.
        viewModel.unableDialog.observe(this, EventObserver<Boolean> {
            PasswordDialogFragment.onConfirmed = UnregisterDeviceAction(this)
            PasswordDialogFragment.onPasswordEntered = EnableDeviceAction(this)
            val dialog = PasswordDialogFragment()
            dialog.show(supportFragmentManager, PasswordDialogFragment::class.java.simpleName)
        })

        // errorMessage is plain LiveData rather than a SingleEvent. An observer registered again,
        // for example after the activity is recreated, receives the last message again and shows
        // its toast once more.
        viewModel.errorMessage.observe(this, Observer { message ->
            showToast(this, message)
        })
    }
}
