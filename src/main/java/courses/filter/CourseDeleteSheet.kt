/*
 * Shows a bottom-sheet dialog whose delete button sends a course deletion request to the view
 * model owned by the parent fragment. The view model is fetched in onAttach, so the sheet must be
 * shown as a child fragment. After the first layout the sheet is forced fully open, and it
 * dismisses itself once dragged to hidden. Both buttons close the sheet.
 */
package courses.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.event.ViewIds
import app.preferences.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CourseDeleteSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: MyStudyRoomViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // requireParentFragment throws if this sheet was not added through a fragment's child
        // fragment manager; the view model is shared with that parent.
        val fragment = requireParentFragment()
        viewModel = fragment.getViewModel<MyStudyRoomViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent status bar and window background leave only the inflated layout's own
        // background visible.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.bottomsheet_alert_course_delete, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        with(requireView()) {
            // This behavior comes from a LinearLayout inside the inflated layout; the
            // global-layout listener later assigns the field again from the dialog's container, so
            // the field holds whichever assignment ran last.
            val bottomSheet = findViewById<LinearLayout>(ViewIds.bottomSheet)
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this block run only on the first layout pass,
                // not on every relayout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Both casts fail if the dialog is not a BottomSheetDialog or its sheet container
                // is missing.
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheetBehavior  = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

                val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (BottomSheetBehavior.STATE_HIDDEN == newState)
                            this@CourseDeleteSheet.dismiss()
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }
                bottomSheetBehavior.addBottomSheetCallback(callback)
            }
        })

        view.findViewById<TextView>(ViewIds.btnDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = arguments

                // Without arguments no request is sent, but the sheet still closes; each missing
                // key is sent as an empty string.
                if (null != bundle) {
                    // The account key and the fixed mode value are sent with three identifiers
                    // copied unchanged from the arguments.
                    val params = hashMapOf(
                            "acc_key" to AppPreferences.instance.accKey,
                            "mode" to "del",
                            "app_no" to bundle.getString("app_no", ""),
                            "app_seq" to bundle.getString("app_seq", ""),
                            "chr_cds" to bundle.getString("chr_cds", "")
                    )
                    viewModel.requestDeletePassCourse(params)
                }
                dismiss()
            }
        })

        view.findViewById<TextView>(ViewIds.btnClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }
}
