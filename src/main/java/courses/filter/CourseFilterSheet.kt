/*
 * Builds the course filter bottom sheet, whose sort radio buttons and subject and teacher chips
 * read and write the CourseFilterState held by the parent fragment's view model. onCreateDialog
 * inflates the content once and sets peek height and drag handling; onCreateView fills missing
 * state with defaults; onStart rebuilds the chips from the state on every start. The listener
 * classes change filterState directly, so selections outlive the sheet.
 */
package courses.filter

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
import app.event.ViewIds
import app.filter.ChipGroupValidator
import app.state.CourseFilterState
import app.widget.ProgressListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.PullHandleView
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CourseFilterSheet : BottomSheetDialogFragment() {

    private lateinit var bottomView : View
    private lateinit var bottomSheetBehavior : BottomSheetBehavior<*>

    var translationUpdater: ProgressListener? = null
    /**
     * Resolved lazily on first use, which must come after the sheet is attached to a parent
     * fragment, otherwise requireParentFragment throws.
     */
    val viewModel: MyStudyRoomViewModel by lazy { requireParentFragment().getViewModel<MyStudyRoomViewModel>() }
    val filterState: CourseFilterState by lazy { viewModel.filterState }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.statusBarColor = Color.TRANSPARENT
        with(dialog) {
            bottomView = View.inflate(this@CourseFilterSheet.context, R.layout.bottomsheet_in_class_filter, null)
            setContentView(bottomView)

            // BottomSheetDialog puts the content inside its own sheet container, so the behavior
            // is taken from that parent view.
            val parent = bottomView.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            setOnShowListener(DialogShowListener(this@CourseFilterSheet, dialog))
            val activity = requireActivity()
            // Tablets and non-landscape screens peek at half the display height, e.g. 1920 px
            // gives 960; landscape phones peek at 70%, e.g. 1080 px gives 756.
            if (activity.resources.getBoolean(R.bool.is_tablet) || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                val halfHeight = resources.displayMetrics.heightPixels / 2
                bottomSheetBehavior.setPeekHeight(halfHeight)
            } else {
                val fractionTwoHundredsOfDisplayHeight = (resources.displayMetrics.heightPixels * 0.7).toInt()
                bottomSheetBehavior.setPeekHeight(fractionTwoHundredsOfDisplayHeight)
            }

            val callback = FilterSheetCallback(this@CourseFilterSheet, this)
            bottomSheetBehavior.addBottomSheetCallback(callback)
            // The pull handle is cast to ProgressListener and receives drag progress from
            // FilterSheetCallback.
            translationUpdater = bottomView.findViewById<PullHandleView>(ViewIds.pull_handle_view) as ProgressListener
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty sort order and null selections are replaced by the state's defaults before any
        // view reads them.
        with(filterState) {
            if (sortOrder.isEmpty()) sortOrder = defaultSortOrder
            if (selectedSubject == null) selectedSubject = defaultSubject
            if (selectedTeacher == null) selectedTeacher = defaultTeacher
        }

        with(bottomView) {
            findViewById<ImageView>(ViewIds.ivClear).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Clearing replays clicks on the default controls so their own listeners write
                    // the reset values.
                    findViewById<RadioButton>(ViewIds.rBtnSortByViewRecently).performClick()
                    findViewById<View>(ViewIds.chipAllSubject).performClick()
                    findViewById<View>(ViewIds.chipAllTeacher).performClick()
                }
            })
        }

        // The visible content is the view given to the dialog in onCreateDialog, which must have
        // run before bottomView is read above.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        // Each start reopens the sheet collapsed at the peek height chosen in onCreateDialog.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

        with(bottomView) {
            // Tags are the sort order values stored in filterState, read back by
            // SortOrderChangeListener.
            findViewById<RadioButton>(ViewIds.rBtnSortByViewRecently).tag = "1"
            findViewById<RadioButton>(ViewIds.rBtnSortByEnrolment).tag = "2"
            findViewById<RadioButton>(ViewIds.rBtnSortByNearEnd).tag = "3"

            // The stored sort order must equal one of these tags, since the button to check is
            // looked up by tag.
            val tag = if (filterState.sortOrder.isNotEmpty()) filterState.sortOrder else "1"
            findViewById<RadioGroup>(ViewIds.radioGroup).findViewWithTag<RadioButton>(tag).isChecked = true
            // The listener is attached after restoring the check, so the restore does not write
            // back into the state.
            findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener(SortOrderChangeListener(this@CourseFilterSheet))

            val subjectChipGroup = findViewById<ChipGroup>(ViewIds.chipGroupSubject)
            ChipGroupValidator.validate(subjectChipGroup, "chipGroup", 1, 1)
            // Chips of an earlier start are dropped, so they are not added twice.
            subjectChipGroup.removeViews(1, subjectChipGroup.childCount - 1)
            // The all-subjects chip is checked first; a subject chip equal to selectedSubject is
            // checked after it is added.
            with(subjectChipGroup.findViewById<Chip>(ViewIds.chipAllSubject)) {
                isChecked = true
                setTextAppearanceResource(R.style.chipText)
                setOnClickListener(AllSubjectChipListener(this, this@CourseFilterSheet))
            }
            for(subject in filterState.subjects.orEmpty()){
                (layoutInflater.inflate(R.layout.row_chip_view, subjectChipGroup, false) as Chip).apply {
                    text = subject.subjectName
                    // The tag is the filter object itself, which SubjectChipClickListener compares
                    // with the current selection.
                    this.tag = subject
                    setTextAppearanceResource(R.style.chipText)
                    setOnClickListener(SubjectChipClickListener(subject, this@CourseFilterSheet, subjectChipGroup))
                    subjectChipGroup.addView(this)
                    isChecked = subject == filterState.selectedSubject
                }
            }

            val teacherChipGroup = bottomView.findViewById<ChipGroup>(ViewIds.chipGroupTeacher)
            ChipGroupValidator.validate(teacherChipGroup, "chipGroup", 1, 1)
            // Same rebuild as for subjects: child 0 stays and chips added on an earlier start are
            // removed.
            teacherChipGroup.removeViews(1, teacherChipGroup.childCount - 1)
            with(teacherChipGroup.findViewById<Chip>(ViewIds.chipAllTeacher)) {
                setTextAppearanceResource(R.style.chipText)
                setOnClickListener(AllTeacherChipListener(this, this@CourseFilterSheet))
                isChecked = true
            }
            for(teacher in filterState.teachers.orEmpty()) {
                (layoutInflater.inflate(R.layout.row_chip_view, teacherChipGroup, false) as Chip).apply {
                    text = teacher.teacherName
                    this.tag = teacher
                    setTextAppearanceResource(R.style.chipText)
                    setOnClickListener(TeacherChipClickListener(teacher, this@CourseFilterSheet, teacherChipGroup))
                    teacherChipGroup.addView(this)
                    isChecked = teacher == filterState.selectedTeacher
                }
            }
        }
        // super.onStart shows the dialog, so the views are filled before they appear.
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
