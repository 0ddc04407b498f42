/*
 * A dialog for picking one lecture file to download. onCreate reads a LectureFile list from the
 * "file_list" argument. onCreateView adds one radio button per file, keeping the file in the
 * button's tag. The download button's ConfirmClickListener finds the checked button, reads its
 * file and passes the path and name to the companion onConfirm. With a missing or empty list no
 * buttons are added, and download simply closes the dialog.
 */
package app.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import app.course.LectureFile
import app.databinding.DownloadDialogBinding as DialogSelectFileBinding
import net.sysalin.smartlearning.android.R

class SelectFileDialog: DialogFragment() {
    private var files: ArrayList<LectureFile>? = null

    companion object {
        /**
         * This callback is shared by all instances through the companion object and receives the
         * chosen file's path and display name.
         */
        var onConfirm: ((filePath: String, fileName: String) -> Unit)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The caller must store the list under exactly the key "file_list"; if the key is
            // missing, files stays null and no options are shown.
            files = it.getParcelableArrayList<LectureFile>("file_list")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DialogSelectFileBinding = DialogSelectFileBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvDownload.setOnClickListener(ConfirmClickListener(binding, this))

        // One LayoutParams object is reused by every button. setMargins takes pixels, so each
        // button gets 15px of space above and below.
        val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 15, 0, 15)

        files?.let {
            for (file in it) {
                val radioBtn = AppCompatRadioButton(requireContext())
                // Each button gets a unique id, which checkedRadioButtonId returns and
                // findViewById resolves back to the button in onClick.
                radioBtn.id = View.generateViewId()
                // The tag carries the LectureFile itself, so onClick can recover the file without
                // a separate lookup table.
                radioBtn.tag = file
                radioBtn.text = file.getFileName()
                radioBtn.layoutParams = params
                radioBtn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary))

                TextViewCompat.setTextAppearance(radioBtn, R.style.customRadioFontStyle)

                binding.radioGroup.addView(radioBtn)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ConfirmClickListener(
        private val binding: DialogSelectFileBinding,
        private val dialog: SelectFileDialog
    ): View.OnClickListener {

        override fun onClick(v: View?) {
            // RadioGroup reports -1 when no button is checked, and findViewById then finds no
            // view, so both file and id signal "no selection".
            val id = binding.radioGroup.checkedRadioButtonId
            val radioBtn = binding.radioGroup.findViewById<View>(id)
            val file = if (radioBtn != null) radioBtn.tag as LectureFile else null

            // Both branches dismiss the dialog. Only a real selection invokes onConfirm.
            if (id != -1 && file != null) {
                // A null path or name reaches the callback as an empty string.
                onConfirm?.invoke(file.getPath().orEmpty(), file.getFileName().orEmpty())
                dialog.dismiss()

            } else {
                dialog.dismiss()
                return
            }
        }
    }
}
