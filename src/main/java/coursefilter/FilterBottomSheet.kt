/*
 * Shows a bottom-sheet dialog for choosing a sort order, a subject and a teacher, reading and
 * writing the filterState of the activity's ClosedCourseViewModel. onCreateDialog inflates the
 * layout, sizes the sheet and attaches the show and state listeners, and onCreateView fills unset
 * selections with defaults. onStart rebuilds the chips from filterState's subject and teacher
 * lists on every start and checks the stored choices. Taps go to the small listener classes, which
 * write straight into filterState. DialogFragment calls onCreateDialog before onCreateView, and
 * both later methods need that order because bottomView is set there.
 */
package coursefilter

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.filter.ChipGroupValidator
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.PullHandleView
import app.widget.ProgressListener
import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseViewModel
import app.event.ViewIds
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so every sheet opened from it sees the same ClosedCourseViewModel
     * and the selection outlives the dialog.
     */
    val viewModel: ClosedCourseViewModel by lazy {
        requireActivity().getViewModel<ClosedCourseViewModel>()
    }

    val filterState by lazy { viewModel.filterState }
    lateinit var bottomView: View
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    var pullHandleView: ProgressListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val window = dialog.window
        window?.statusBarColor = Color.TRANSPARENT

        bottomView = View.inflate(context, R.layout.bottomsheet_closed_course_filter, null)
        dialog.setContentView(bottomView)

        // BottomSheetDialog puts the content inside its own sheet container, so the behavior is
        // taken from bottomView's parent, not from bottomView.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomView.parent as View)


        dialog.setOnShowListener(BottomSheetShowListener(this, dialog))
        // Phones in landscape peek at 70% of the screen height, e.g. 1080 px gives 756; tablets
        // and portrait screens peek at half, e.g. 2400 px gives 1200.
        if(!requireActivity().resources.getBoolean(R.bool.is_tablet) && resources.configuration.orientation== Configuration.ORIENTATION_LANDSCAPE)
            bottomSheetBehavior.peekHeight = ((resources.displayMetrics.heightPixels) * 0.7).toInt()
        else
            bottomSheetBehavior.peekHeight = resources.displayMetrics.heightPixels / 2

        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateListener(this, dialog))
        pullHandleView = bottomView.findViewById<PullHandleView>(ViewIds.pull_handle_view) as ProgressListener

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only unset values take their defaults, so a selection made during an earlier opening is
        // kept.
        if (filterState.sortOrder.isEmpty()) filterState.sortOrder = filterState.defaultSortOrder
        if (filterState.selectedSubject == null) filterState.selectedSubject = filterState.defaultSubject
        if (filterState.selectedTeacher == null) filterState.selectedTeacher = filterState.defaultTeacher

        bottomView.findViewById<ImageView>(ViewIds.ivClear).setOnClickListener(ClearFiltersClickListener(bottomView))

        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onStart() {
        // Every start reopens the sheet at its peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Tags carry the sortOrder values that SortRadioListener copies back into filterState.
        bottomView.findViewById<RadioButton>(ViewIds.rBtnSortByViewRecently).tag = "1"
        bottomView.findViewById<RadioButton>(ViewIds.rBtnSortByEnrolment).tag = "2"

        // An empty sortOrder falls back to "1", the view-recently option.
        val sortTag = if (filterState.sortOrder.isEmpty()) "1" else filterState.sortOrder

        // Any sortOrder other than "1" or "2" finds no button and throws on the next line.
        val sortByRadioButton = bottomView.findViewById<RadioGroup>(ViewIds.radioGroup).findViewWithTag<RadioButton>(sortTag)
        sortByRadioButton.isChecked = true
        bottomView.findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener(SortRadioListener(this))

        val chipGroupSubject = bottomView.findViewById<ChipGroup>(ViewIds.chipGroupSubject).also {
            ChipGroupValidator.validate(it, "chipGroup", 1, 1)
            // Chips of an earlier start are dropped, so they are not added twice.
            it.removeViews(1, it.childCount - 1)
        }

        val allSubjectChip = (chipGroupSubject.findViewById<View>(ViewIds.chipAllSubject) as Chip).also {
            it.isChecked = true
            it.setTextAppearanceResource(R.style.chipText)
            it.setOnClickListener(AllSubjectChipClickListener(it, this))
        }

        // The tag holds the filter object the click listeners read
        // back.
        filterState.subjects?.forEach {
            val chip = layoutInflater.inflate(R.layout.row_chip_view, chipGroupSubject, false) as Chip

            chip.text = it.subjectName
            chip.tag = it
            chip.setTextAppearanceResource(R.style.chipText)
            // The listener reads the subject back from the chip's tag when the chip is tapped.
            chip.setOnClickListener(SubjectChipClickListener(it, this, chipGroupSubject))
            chipGroupSubject.addView(chip)

            // Checked after adding, by the model's equals against the stored selection, so
            // reopening the sheet shows the earlier choice.
            chip.isChecked = it == filterState.selectedSubject

        }

        val chipGroupTeacher = bottomView.findViewById<ChipGroup>(ViewIds.chipGroupTeacher).also {
            ChipGroupValidator.validate(it, "chipGroup", 1, 1)
            // Like the subject group, keeps only the first child and drops the teacher chips of an
            // earlier start.
            it.removeViews(1, it.childCount - 1)
        }
        val allTeacherChip = (chipGroupTeacher.findViewById<View>(ViewIds.chipAllTeacher) as Chip).also {
            it.setTextAppearanceResource(R.style.chipText)
            it.setOnClickListener(AllTeacherChipClickListener(it, this))
            it.isChecked = true
        }

        filterState.teachers?.forEach {
            val chip = layoutInflater.inflate(R.layout.row_chip_view, chipGroupTeacher, false) as Chip

            chip.text = it.teacherName
            chip.tag = it
            chip.setTextAppearanceResource(R.style.chipText)
            chip.setOnClickListener(TeacherChipClickListener(it, this, chipGroupTeacher))
            chipGroupTeacher.addView(chip)

            chip.isChecked = it == filterState.selectedTeacher
        }


        // DialogFragment shows the dialog in super.onStart, so the controls are ready before the
        // sheet appears.
        super.onStart()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

    }

    /**
     * Restores the defaults by clicking the controls rather than writing filterState, so the same
     * listeners run: the view-recently radio sets sort order "1" through SortRadioListener, and
     * each all chip resets its filter.
     */
    class ClearFiltersClickListener(val sheetView : View) : View.OnClickListener {

        override fun onClick(v: View?) {
            sheetView.findViewById<RadioButton>(ViewIds.rBtnSortByViewRecently).performClick()
            sheetView.findViewById<View>(ViewIds.chipAllSubject).performClick()
            sheetView.findViewById<View>(ViewIds.chipAllTeacher).performClick()
        }
    }
}
