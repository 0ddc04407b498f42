/*
 * The fragment shows a storage picker. onCreateView inflates a titleless layout, and
 * onActivityCreated then wires the two radio buttons, the cancel control and the OK control. Every
 * view lookup goes through findCachedView, which only works once the fragment has a view.
 * selectedStorage is the shared state: it starts from the manager's current storage, changes with
 * each radio click and is read by OK. onStart sizes the window, and onResume makes Back close the
 * dialog.
 */
package app.storage.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.event.ViewIds
import app.player.bratetix.BratetixStorageManager

import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp

/**
 * Dialog for picking storage index 0 (inner) or 1 (outer). The listener hears of the choice only
 * when OK is pressed. Recreated by the system, it takes the app's storage manager.
 */
class StorageChoiceDialog(private val storageManager: BratetixStorageManager = SysaLinApp.instance.storageManager) : DialogFragment() {

    interface StorageSelectionListener {
        fun onStorageSelected(which: Int)
    }

    /**
     * Starts at the manager's current index, and only changes locally until OK passes it to the
     * listener.
     */
    var selectedStorage = storageManager.currentStorage
    var listener: StorageSelectionListener? = null
    /**
     * Maps a layout id to its found view; it is emptied in onDestroyView so that a recreated view
     * never gets views from the old layout.
     */
    private var viewCache: HashMap<Int, View?>? = HashMap()

    /**
     * Sets both check states from selectedStorage. Any value other than 0 or 1 leaves the buttons
     * as they are.
     */
    private fun updateStorageChoice() {
        when (selectedStorage) {
            0 -> {
                (findCachedView(ViewIds.button_inner_storage) as RadioButton).isChecked = true
                (findCachedView(ViewIds.button_outer_storage) as RadioButton).isChecked = false
            }
            1 -> {
                (findCachedView(ViewIds.button_outer_storage) as RadioButton).isChecked = true
                (findCachedView(ViewIds.button_inner_storage) as RadioButton).isChecked = false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (findCachedView(ViewIds.button_inner_storage) as RadioButton).let{
            it.isEnabled = true
            // The tag holds the storage index that the checked-change listener reads back.
            it.tag = 0
        }

        (findCachedView(ViewIds.button_outer_storage) as RadioButton).let{
            // Enabled only if the manager lists at least two storages; with a size of 1, only
            // inner can be chosen.
            it.isEnabled = 1 < storageManager.storages.size
            it.tag = 1
        }

        updateStorageChoice()

        (findCachedView(ViewIds.radioGroup) as RadioGroup).setOnCheckedChangeListener { group, i ->
            selectedStorage = (group.findViewById<View>(i) as RadioButton).tag as Int
            updateStorageChoice()
        }

        (findCachedView(ViewIds.text_cancel_button) as TextView).setOnClickListener{
            dismiss()
        }

        (findCachedView(ViewIds.text_ok_button) as TextView).setOnClickListener{
            // If no listener is set, the choice is dropped, but the dialog still closes.
            listener?.onStorageSelected(selectedStorage)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // happens before the layout is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        return inflater.inflate(R.layout.dialog_storage_choice, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views tied to the destroyed layout, because findCachedView would otherwise
        // return them.
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()

        // Back dismisses the dialog and consumes the event; every other key returns false and gets
        // default handling.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onStart() {
        super.onStart()
        val width: Int
        // Landscape uses 40% of the screen width and portrait 85%; for example, 1080 px in
        // portrait gives 918 px.
        width = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (resources.displayMetrics.widthPixels * 0.4).toInt()
        } else {
            (resources.displayMetrics.widthPixels * 0.85).toInt()
        }

        val height = resources.displayMetrics.heightPixels

        // Both Back and a tap outside the window can cancel, and neither tells the listener.
        isCancelable = true
        dialog!!.setCanceledOnTouchOutside(true)
        // The width is fixed and the height wraps the layout's content.
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Finds a view of the fragment's layout once and keeps it for later lookups.
    fun findCachedView(id: Int): View? {
        var v: View? = viewCache!![id]
        if (v != null) {
            return v
        }
        // Before onCreateView or after the view is destroyed, this returns null and caches
        // nothing.
        if (view == null) return null
        v = view!!.findViewById(id)
        // A null result is stored too, but the null check above treats it as a miss, so it is
        // looked up again next time.
        viewCache!![id] = v
        return v
    }
}
