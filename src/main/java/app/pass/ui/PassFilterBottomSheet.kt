/*
 * Builds the pass filter as a bottom-sheet dialog and refills it from the shared filter state each
 * time it starts. onCreateDialog inflates the sheet and sets its peek height. It also hooks the
 * slide callback that moves the Apply/Cancel bar and the pull handle; addButtons adds that bar
 * only once the dialog is shown. onStart seeds the pending picks and sort, checks the sort radio
 * button and rebuilds the four chip groups through fillChips, so it relies on bottomView and
 * behavior having been set in onCreateDialog.
 */
package app.pass.ui

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.event.ViewIds
import app.filter.ChipGroupValidator
import app.widget.ProgressListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Filter sheet of the pass container: sort, then year, exam domain, subject and teacher chips.
 * The chips write the pass screen's filterState picks; Apply makes them the applied (initial)
 * picks with the chosen sort and loads the first page, Cancel or a swipe down only closes.
 */
class PassFilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Resolved on first use from the host activity's Koin view models, so it is the instance the
     * activity shares; requireActivity throws if the sheet is not attached at that moment.
     */
    private val viewModel: PassContainerViewModel by lazy { requireActivity().getViewModel<PassContainerViewModel>() }

    val filterState: FilterState by lazy { viewModel.filter }

    /**
     * Set in onCreateDialog and read by onStart, fillChips and the clear button.
     */
    private lateinit var bottomView: View
    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Null when the handle view is not a ProgressListener; onSlide then skips the handle's
     * progress.
     */
    private var pullHandle: ProgressListener? = null

    /** The sort chosen in this sheet, applied with the picks. */
    private var sortOrder = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.statusBarColor = Color.TRANSPARENT
        bottomView = View.inflate(context, R.layout.bottomsheet_pass_filter, null)
        dialog.setContentView(bottomView)
        // The content view's parent is the sheet container that carries the BottomSheetBehavior,
        // not the inflated view itself.
        behavior = BottomSheetBehavior.from(bottomView.parent as View)
        // Phones in landscape peek at 70% of the screen height, everything else at half.
        val landscapePhone = !resources.getBoolean(R.bool.is_tablet) &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // For example, a 1080-pixel-high screen peeks at 756 on a landscape phone and at 540
        // otherwise.
        behavior.peekHeight = (resources.displayMetrics.heightPixels * if (landscapePhone) 0.7 else 0.5).toInt()
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                // A swipe down to hidden dismisses the fragment without touching the applied
                // picks.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }

            override fun onSlide(sheet: View, slideOffset: Float) {
                val buttons = dialog.findViewById<FrameLayout>(ViewIds.button_layout) ?: return
                if (slideOffset >= 0) {
                    buttons.translationY = 0f
                    // Between collapsed (0) and expanded (1) the bar stays put, and the handle's
                    // progress rises only over the last quarter: offset 0.875 gives 0.5, and
                    // offset 1 gives 1.
                    pullHandle?.onProgress(if (slideOffset <= 0.75f) 0f else (slideOffset - 0.75f) * 4)
                } else {
                    val height = buttons.height.toFloat()
                    // Between collapsed and hidden the offset runs from 0 to -1, and this works
                    // out to -offset × height: at -0.5 a 200-pixel bar moves down 100, and at -1
                    // it is fully off.
                    buttons.translationY = -(height - (1 - slideOffset) * height)
                }
            }
        })
        dialog.setOnShowListener { addButtons(dialog) }
        pullHandle = bottomView.findViewById<View>(ViewIds.pullHandleView) as? ProgressListener
        // Clearing clicks the default sort button and each group's all chip, so every reset goes
        // through their own listeners and stays pending until Apply.
        bottomView.findViewById<ImageView>(ViewIds.ivClear).setOnClickListener {
            bottomView.findViewById<RadioButton>(ViewIds.rBtnSortBySubjectStep).performClick()
            listOf(ViewIds.chipAllYear, ViewIds.chipAllDomain, ViewIds.chipAllSubject, ViewIds.chipAllTeacher)
                .forEach { bottomView.findViewById<View>(it).performClick() }
        }
        return dialog
    }

    private fun addButtons(dialog: BottomSheetDialog) {
        // The bar goes into the dialog's container frame rather than into the sheet, pinned to its
        // bottom; if that frame is missing, no buttons are added.
        val container = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container) ?: return
        val buttons = dialog.layoutInflater.inflate(R.layout.bottomsheet_filter_button, null)
        buttons.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM }
        container.addView(buttons)
        buttons.findViewById<TextView>(ViewIds.button_cancel).setOnClickListener { dismiss() }
        buttons.findViewById<TextView>(ViewIds.button_apply).setOnClickListener {
            with(filterState) {
                // Inside with(filterState) a plain this is the state, so the sheet's own sortOrder
                // needs the qualified this.
                this.sortOrder = this@PassFilterBottomSheet.sortOrder
                initialYear = selectedYear
                initialDomain = selectedDomain
                initialSubject = selectedSubject
                initialTeacher = selectedTeacher
            }
            // The load runs after the copy, so it is made with the new applied picks.
            viewModel.loadPassCourses(true)
            dismiss()
        }
    }

    override fun onStart() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        with(filterState) {
            // The sheet opens on the applied picks where none is pending.
            if (selectedYear == null) selectedYear = initialYear ?: app.course.PassYearFilter()
            if (selectedDomain == null) selectedDomain = initialDomain ?: app.course.PassDomainFilter()
            if (selectedSubject == null) selectedSubject = initialSubject ?: app.course.PassSubjectFilter()
            if (selectedTeacher == null) selectedTeacher = initialTeacher ?: app.course.PassTeacherFilter()
        }
        // Only an empty sort is replaced, so a sort chosen during an earlier start of this sheet
        // is kept.
        if (sortOrder.isEmpty()) sortOrder = filterState.sortOrder

        val radioGroup = bottomView.findViewById<RadioGroup>(ViewIds.radioGroup)
        // Detached first so that checking a button in code does not write into sortOrder; an
        // unknown sort therefore stays as it is while button 1 shows as checked.
        radioGroup.setOnCheckedChangeListener(null)
        bottomView.findViewById<RadioButton>(ViewIds.rBtnSortBySubjectStep).tag = "1"
        bottomView.findViewById<RadioButton>(ViewIds.rBtnSortByTeacherName).tag = "2"
        bottomView.findViewById<RadioButton>(ViewIds.rBtnSortByOpenDate).tag = "3"
        (radioGroup.findViewWithTag<RadioButton>(sortOrder) ?: radioGroup.findViewWithTag("1")).isChecked = true
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            sortOrder = group.findViewById<RadioButton>(checkedId).tag as String
        }

        fillChips(ViewIds.chipGroupYear, ViewIds.chipAllYear, filterState.yearFilters, filterState.selectedYear,
            { it.getYear() }, { chip -> AllYearChipClickListener(chip, this) }, { f, g -> YearChipClickListener(f, this, g) })
        fillChips(ViewIds.chipGroupDomain, ViewIds.chipAllDomain, filterState.domainFilters, filterState.selectedDomain,
            { it.getDomainName() }, { chip -> AllDomainChipClickListener(chip, this) }, { f, g -> DomainChipClickListener(f, this, g) })
        fillChips(ViewIds.chipGroupSubject, ViewIds.chipAllSubject, filterState.subjectFilters, filterState.selectedSubject,
            { it.getSubjectName() }, { chip -> AllSubjectChipClickListener(chip, this) }, { f, g -> SubjectChipClickListener(f, this, g) })
        fillChips(ViewIds.chipGroupTeacher, ViewIds.chipAllTeacher, filterState.teacherFilters, filterState.selectedTeacher,
            { it.getTeacherName() }, { chip -> AllTeacherChipClickListener(chip, this) }, { f, g -> TeacherChipClickListener(f, this, g) })
        super.onStart()
    }

    /**
     * Puts one chip per option after the group's "all" chip (dropping those of an earlier start)
     * and checks the one matching [selected], or "all".
     */
    private fun <F> fillChips(
        groupId: Int, allId: Int, options: List<F>?, selected: F?, label: (F) -> String,
        allListener: (Chip) -> View.OnClickListener, listener: (F, ChipGroup) -> View.OnClickListener
    ) {
        val group = bottomView.findViewById<ChipGroup>(groupId)
        ChipGroupValidator.validate(group, "chipGroup", 1, 1)
        // Index 0 is kept as the group's all chip; with only that child, the count to remove is 0.
        group.removeViews(1, group.childCount - 1)
        val all = group.findViewById<Chip>(allId)
        all.isChecked = true
        all.setTextAppearanceResource(R.style.chipText)
        all.setOnClickListener(allListener(all))
        options.orEmpty().forEach { option ->
            val chip = layoutInflater.inflate(R.layout.row_chip_view, group, false) as Chip
            chip.text = label(option)
            chip.tag = option
            chip.setTextAppearanceResource(R.style.chipText)
            chip.setOnClickListener(listener(option, group))
            group.addView(chip)
            // Matching is by equals, so a selected object equal to an option checks that chip even
            // when it is not the same instance.
            chip.isChecked = option == selected
        }
    }
}
