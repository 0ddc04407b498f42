/*
 * Builds the library filter bottom sheet. onCreateDialog inflates the layout, sizes the sheet, and
 * attaches the show listener and the slide callback. onCreateView fills the chip groups and the
 * order radios from the filter in the parent fragment's LibraryViewModel. The chip lists arrive
 * through LiveData after FilterDataLoader runs, and each new list rebuilds its group.
 * onCreateDialog runs before onCreateView, which reads bottomView; onStart reads
 * bottomSheetBehavior.
 */
package library.filter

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
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
import net.sysalin.smartlearning.ui.main.library.FilterDataLoader
import net.sysalin.smartlearning.ui.main.library.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Bottom sheet holding the library filter: subject chips, teacher chips and an order radio group.
 * Choices go into the shared filter's previous* fields and chosenSortOrder, and are copied to the
 * selected fields only when apply is pressed.
 */
class LibraryFilterDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog to the pull handle view. SheetSlideCallback reports drag progress to
     * it.
     */
    var progressListener: ProgressListener? = null
    /**
     * The behavior of the sheet's parent view, assigned in onCreateDialog and used by onStart to
     * collapse the sheet.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * The root of the inflated filter layout, also handed to ClearFilterClickListener.
     */
    lateinit var bottomView: View

    // the view model is shared with the parent fragment
    val viewModel: LibraryViewModel by lazy {
        // Resolved lazily on first access. requireParentFragment throws when the dialog is not
        // hosted by a fragment.
        requireParentFragment().getViewModel<LibraryViewModel>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.statusBarColor = Color.TRANSPARENT

        bottomView = View.inflate(context, R.layout.bottomsheet_library_filter, null)
        dialog.setContentView(bottomView)
        // setContentView wraps the layout in the sheet's frame, so the behavior is looked up on
        // bottomView's parent.
        val parent = bottomView.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        dialog.setOnShowListener(FilterSheetShowListener(this, dialog))
        // set the 'bottom sheet' height
        val isTablet = requireActivity().resources.getBoolean(R.bool.is_tablet)
        // Phones in landscape peek at 70% of the screen height, and every other case at half. On a
        // 1080-pixel-high screen that is 756 or 540 pixels.
        if (!isTablet && this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val desiredHeight = (this.resources.displayMetrics.heightPixels * 0.7).toInt()
            bottomSheetBehavior.peekHeight = desiredHeight
        } else {
            val desiredHeight = (this.resources.displayMetrics.heightPixels / 2)
            bottomSheetBehavior.peekHeight = desiredHeight
        }
        bottomSheetBehavior.addBottomSheetCallback(SheetSlideCallback(this, dialog))
        // The cast throws if the pull handle view does not implement ProgressListener.
        progressListener = bottomView.findViewById<PullHandleView>(ViewIds.pull_handle_view) as ProgressListener
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val filter = viewModel.filter
        // Loading runs in the view model's scope, so it is not tied to this sheet. Its results
        // arrive through the LiveData observed below.
        viewModel.viewModelScope.launch(block = FilterDataLoader(filter))

        filter.subjectOptions.observe(this, object: Observer<List<SubjectChip>> {
            override fun onChanged(chips: List<SubjectChip>) {
                val chipGroupInApp = bottomView.findViewById<ChipGroup>(ViewIds.sub_chips_group).apply { ChipGroupValidator.validate(this, "chipGroup", 1, 1) }
                // Chips of an earlier list are dropped, so the new list does not add them twice.
                chipGroupInApp.removeViews(1, chipGroupInApp.childCount - 1)
                // The "all" chip stays as the first child and is checked again each time the list
                // is rebuilt.
                val chipAllSubject = chipGroupInApp.findViewById<Chip>(ViewIds.chipAllSubject).apply {
                    setTextAppearanceResource(R.style.chipText)
                    setOnClickListener( AllSubjectChipClickListener(this, this@LibraryFilterDialog))
                    isChecked = true
                }

                // Chips are built from the LiveData's current value rather than the chips
                // argument. Each chip's tag holds its SubjectChip.
                viewModel.filter.subjectOptions.value?.forEach { chip ->
                    val lecturerChip = this@LibraryFilterDialog.layoutInflater.inflate(R.layout.row_chip_view, chipGroupInApp, false) as Chip
                    lecturerChip.apply {    // text、tag、style、onClickListener
                        text = chip.name
                        tag = chip
                        setTextAppearanceResource(R.style.chipText)
                        setOnClickListener( SubjectChipClickListener(chip, this@LibraryFilterDialog, chipGroupInApp) )
                    }
                    chipGroupInApp.addView(lecturerChip)

                    // This restores the pending subject. Data-class equality compares code and
                    // name, so an equal reloaded value still matches.
                    lecturerChip.isChecked = chip == viewModel.filter.previousSubject
                }
            }
        })

        // Same rebuild as the subject group, for teacher chips matched against previousTechnology.
        filter.technologyOptions.observe(this, object: Observer<List<TeacherChip>> {
            override fun onChanged(chips: List<TeacherChip>) {
                val chipGroupInApp = bottomView.findViewById<ChipGroup>(ViewIds.teacher_chips_group).apply { ChipGroupValidator.validate(this, "chipGroup", 1, 1) }
                chipGroupInApp.removeViews(1, chipGroupInApp.childCount - 1)
                val chipAllTeacher = chipGroupInApp.findViewById<Chip>(ViewIds.chipAllTeacher).apply {
                    setTextAppearanceResource(R.style.chipText)
                    setOnClickListener( AllTeacherChipClickListener(this, this@LibraryFilterDialog))
                    isChecked = true
                }

                viewModel.filter.technologyOptions.value?.forEach { chip ->
                    val lecturerChip = this@LibraryFilterDialog.layoutInflater.inflate(R.layout.row_chip_view, chipGroupInApp, false) as Chip
                    lecturerChip.apply {    // text, tag, style, OnClick
                        text = chip.name
                        tag = chip
                        setTextAppearanceResource(R.style.chipText)
                        setOnClickListener(  TeacherChipClickListener(chip, this@LibraryFilterDialog, chipGroupInApp) )
                    }
                    chipGroupInApp.addView(lecturerChip)
                    lecturerChip.isChecked = chip == viewModel.filter.previousTechnology
                }
            }
        })

        // consider order
        val rbtnListenOrder = bottomView.findViewById<RadioButton>(ViewIds.rbtnListenOrder).apply { tag = 1 }
        // Tags 1 and 2 are the sortOrder values; both findViewWithTag below and
        // OrderCheckedListener read them.
        val rbtnDownloadOrder = bottomView.findViewById<RadioButton>(ViewIds.rbtnDownloadOrder).apply { tag = 2 }
        // This fails with a null error if sortOrder is neither 1 nor 2, including
        // INITIAL_FLAG 0.
        val targetRadioBtn = bottomView.findViewWithTag<RadioButton>(viewModel.filter.sortOrder)
        targetRadioBtn.isChecked = true
        // The listener is attached after the initial check, so restoring the order does not write
        // to chosenSortOrder.
        bottomView.findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener( OrderCheckedListener(this))
        bottomView.findViewById<ImageView>(ViewIds.ivClear).setOnClickListener(ClearFilterClickListener(bottomView))

        // The superclass result is returned. The visible content is bottomView, already set on the
        // dialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Each start returns the sheet to the peek height set in onCreateDialog.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object { const val INITIAL_FLAG = 0 }
}
