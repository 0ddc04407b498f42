/*
 * Bottom-sheet dialog for choosing a subject and a teacher filter for the free course list.
 * onCreateDialog inflates the content and wires up the show listener and slide callback.
 * onCreateView seeds the pending choices from the applied ones. onStart rebuilds both chip groups
 * from the view model's FilterState before super.onStart shows the dialog. Chip clicks change only
 * the pending selection in that shared state; the apply button added by DialogShowListener commits
 * it.
 */
package ui.freecourse

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.course.FreeSubjectFilter
import app.course.FreeTeacherFilter
import app.event.ViewIds
import app.filter.ChipGroupValidator
import app.widget.ProgressListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.PullHandleView
import net.sysalin.smartlearning.ui.main.free.FreeCourseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FreeFilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * This is set in onCreateDialog. onStart relies on it already existing.
     */
    lateinit var behavior: BottomSheetBehavior<View>
    /**
     * SheetStateCallback.onSlide feeds this with progress values from 0 to 1.
     */
    var pullHandleView: ProgressListener? = null
    /**
     * This is inflated in onCreateDialog. onCreateView, onStart and TeacherChipClickListener look
     * up views in it, so they need the dialog to have been created first.
     */
    lateinit var bottomView:View

    /**
     * requireParentFragment throws if the sheet is not shown as a child fragment. The lazy lookup
     * waits until first use.
     */
    val courseViewModel: FreeCourseViewModel by lazy {
        requireParentFragment().getViewModel<FreeCourseViewModel>()
    }

    /**
     * The state belongs to the view model, so the choices outlive each dismissal and re-creation
     * of the sheet.
     */
    val filterState: FilterState by lazy {
        courseViewModel.filters
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val window = dialog.window
        window?.statusBarColor = Color.TRANSPARENT


        bottomView = View.inflate(context, R.layout.bottomsheet_free_filter, null)
        dialog.setContentView(bottomView)

        // The parent is the sheet container that setContentView wraps the content in. The behavior
        // is attached to that container.
        behavior = BottomSheetBehavior.from(bottomView.parent as View)

        dialog.setOnShowListener(DialogShowListener(this,dialog))

        // Example: a phone in landscape with a 1080 px screen height peeks at 756 px. A tablet, or
        // any portrait screen of 2400 px, peeks at 1200 px.
        if(!requireActivity().resources.getBoolean(R.bool.is_tablet)
                && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            //phone in landscape: peek at 70% of the screen height
            val height:Int = (resources.displayMetrics.heightPixels * 0.70).toInt()
            behavior.peekHeight = height
        } else {
            behavior.peekHeight = resources.displayMetrics.heightPixels/2
        }

        behavior.addBottomSheetCallback(SheetStateCallback(this, dialog))
        // The cast throws if the pull-handle view does not implement ProgressListener.
        pullHandleView = bottomView.findViewById<PullHandleView>(ViewIds.pull_handle_view) as ProgressListener
        return dialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val model = filterState
        // Pending choices are filled from the applied ones only when empty. A choice made and then
        // cancelled is therefore still shown on the next open.
        if(model.selectedSubject == null)
            model.selectedSubject = model.appliedSubject

        if(model.selectedTeacher == null)
            model.selectedTeacher = model.appliedTeacher

        val clearButton = bottomView.findViewById<ImageView>(ViewIds.ivClear)
        // The clear button resets both pending choices by clicking the two all chips, which reuses
        // their listeners.
        clearButton.setOnClickListener(ClearClickListener(bottomView))

       return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * performClick runs AllSubjectChipClickListener and AllTeacherChipClickListener. Nothing is
     * applied until the apply button is pressed.
     */
    class ClearClickListener(private val view: View):View.OnClickListener{
        override fun onClick(v: View) {
            val chipAllSubject = view.findViewById<Chip>(ViewIds.chipAllSubject)
            val chipAllTeacher = view.findViewById<Chip>(ViewIds.chipAllTeacher)

            chipAllSubject.performClick()
            chipAllTeacher.performClick()
        }
    }

    override fun onStart() {
        // The sheet opens at its peek height on every start.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        val chipGroup = bottomView.findViewById<ChipGroup>(ViewIds.sub_chips_group)!!
        ChipGroupValidator.validate(chipGroup,"chipGroup", 1,1)
        // Chips of an earlier start are dropped, so they are not added twice.
        chipGroup.removeViews(1, chipGroup.childCount - 1)

        val subjectAllChip = chipGroup.findViewById<Chip>(ViewIds.chipAllSubject)

        // The all chip is checked first. The loop below then checks any chip whose filter equals
        // the pending subject.
        subjectAllChip.isChecked = true
        subjectAllChip.setTextAppearanceResource(R.style.chipText)
        subjectAllChip.setOnClickListener(AllSubjectChipClickListener(subjectAllChip, this))


        // If subjects is null, the group keeps only the all chip.
        filterState.subjects?.let {
            for(item:FreeSubjectFilter in it){
                val chip = layoutInflater.inflate(R.layout.row_chip_view, chipGroup, false) as Chip
                chip.text = item.getSubjectName()
                // SubjectChipClickListener reads the filter back from this tag.
                chip.tag = item
                chip.setTextAppearanceResource(R.style.chipText)
                chip.setOnClickListener(SubjectChipClickListener(item, this, chipGroup))
                chipGroup.addView(chip)
                // The chip is checked after it is added. The match uses FreeSubjectFilter equality
                // with the pending choice.
                chip.isChecked = item == filterState.selectedSubject
            }
        }


        val teacherChipGroup = bottomView.findViewById<ChipGroup>(ViewIds.teacher_chips_group)!!
        ChipGroupValidator.validate(teacherChipGroup,"chipGroup", 1,1)
        // This keeps only the first child, the all chip. For example, 4 children means 3 are
        // removed.
        teacherChipGroup.removeViews(1, teacherChipGroup.childCount - 1)

        // This is found through bottomView rather than the teacher group.
        val allTeacherChip = bottomView.findViewById<Chip>(ViewIds.chipAllTeacher)

        allTeacherChip.isChecked = true
        allTeacherChip.setTextAppearanceResource(R.style.chipText)
        allTeacherChip.setOnClickListener(AllTeacherChipClickListener(allTeacherChip, this))


        filterState.teachers?.let {
            for(item:FreeTeacherFilter in it){
                val chip = layoutInflater.inflate(R.layout.row_chip_view, teacherChipGroup, false) as Chip
                chip.text = item.getTeacherName()
                chip.tag = item
                chip.setTextAppearanceResource(R.style.chipText)
                chip.setOnClickListener(TeacherChipClickListener(item, this, teacherChipGroup))
                teacherChipGroup.addView(chip)
                // The chip is checked when its filter equals the pending teacher.
                chip.isChecked = item == filterState.selectedTeacher
            }
        }
        // super.onStart shows the dialog, so the chips are built before onShow adds the button
        // bar.
        super.onStart()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
