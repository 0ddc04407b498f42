/*
 * Shows a bottom-sheet dialog where the user picks a sort order and one theme, subject and
 * teacher, all held in the filterState of the parent fragment's CastViewModel. While the sheet is
 * open, choices live in query and the selected fields; the apply button copies them into
 * pageNumber and the pending fields, then refreshes the view model, while cancel only dismisses.
 * onCreateDialog has to run first, since it inflates bottomView and sets bottomSheetBehavior,
 * which the later callbacks use. onCreateView fills empty choices from the applied values, and
 * onStart rebuilds the radio buttons and chip rows each time the sheet starts.
 */
package app.filter

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.event.ViewIds
import app.widget.ProgressListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.PullHandleView
import net.sysalin.smartlearning.ui.main.cast.CastViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CastFilterSheet : BottomSheetDialogFragment() {

    /**
     * Lazy, so the view model is resolved only on first use, once the fragment is attached under
     * its parent.
     */
    val filterState by lazy { castViewModel.filterState }
    /**
     * Scoped to the parent fragment, so this sheet must be shown as a child fragment;
     * requireParentFragment throws otherwise.
     */
    private val castViewModel by lazy {
        requireParentFragment().getViewModel<CastViewModel>()
    }


    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var bottomView: View
    /**
     * Stays null until the end of onCreateDialog; onSlide calls it with ?. so a slide before then
     * is ignored.
     */
    private var pullHandleView: ProgressListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.statusBarColor = Color.TRANSPARENT
        //inflate the bottom sheet from xml
        //inflate the layout to a view
        bottomView = View.inflate(context, R.layout.bottomsheet_cast_filter, null)

        //put the bottomsheet into dialog
        dialog.setContentView(bottomView)
        // setContentView wraps bottomView in the sheet frame, and BottomSheetBehavior.from reads
        // the behavior from that parent, so this must come after setContentView.
        val parent = bottomView.parent as View
        //getting the behavior for collapsing and expanding functionality.
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // The button bar goes into the dialog's container rather than into bottomView, pinned to
        // the bottom so it stays visible while the sheet content moves.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val layout = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.container
            )
            val buttonsLayout = dialog.layoutInflater
                .inflate(R.layout.bottomsheet_filter_button, null)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.BOTTOM
            buttonsLayout.layoutParams = params
            // Throws if the dialog has no container view.
            layout!!.addView(buttonsLayout)
            buttonsLayout.findViewById<TextView>(ViewIds.button_cancel).apply {
                setOnClickListener { dismiss() }
            }
            buttonsLayout.findViewById<TextView>(ViewIds.button_apply).apply {
                // Apply commits the in-sheet choices: each selected value becomes the pending one,
                // and the sort tag in query becomes pageNumber.
                setOnClickListener {
                    filterState.apply {
                        pendingTheme = selectedTheme
                        pendingSubject = selectedSubject
                        pendingTeacher = selectedTeacher
                        pageNumber = query
                    }
                    //重新整理資料
                    castViewModel.refreshWithDefaults()
                    // Dismiss only after the refresh has been requested, so the new filters are
                    // already in place when the sheet closes.
                    dismiss()
                }
            }
        }
        //check the orientation to set the height of bottomSheet
        val isTablet = requireActivity().resources.getBoolean(R.bool.is_tablet)
        bottomSheetBehavior.apply {
            // On a phone in landscape the peek is 70% of screen height, e.g. 1080 px gives 756;
            // otherwise it is half, e.g. 2400 px gives 1200.
            peekHeight = if (!isTablet && resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) (resources.displayMetrics.heightPixels * 0.7).toInt()
            else resources.displayMetrics.heightPixels / 2
        }

        val mCallBack: BottomSheetBehavior.BottomSheetCallback = object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, v: Float) {
                // Looked up on every slide; the !! throws if the button bar has not been attached
                // yet.
                val layout = dialog.findViewById<FrameLayout>(ViewIds.button_layout)!!
                // A negative offset means the sheet is between collapsed and hidden. The formula
                // reduces to -v times the bar height, e.g. a 200 px bar at v = -0.5 moves down 100
                // px, and at -1 it sits fully off screen.
                if (v < 0) {
                    val a = layout.height.toFloat()
                    layout.translationY = (a - (1 - v) * a) * -1
                } else {
                    layout.translationY = 0f
                    // Offsets from 0.75 to 1 map to a handle progress of 0 to 1, e.g. v = 0.875
                    // gives 0.5; at or below 0.75 the progress stays 0.
                    val progress = (v - 0.75f) * 4
                    if (v <= 0.75f) pullHandleView?.onProgress(0f)
                    else pullHandleView?.onProgress(progress)
                }
            }

            override fun onStateChanged(view: View, state: Int) {
                // Dragging the sheet fully down closes the fragment too, not only the sheet.
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(mCallBack)
        // The cast throws if the pull handle view does not implement ProgressListener.
        pullHandleView =
            bottomView.findViewById<PullHandleView>(ViewIds.pull_handle_view) as ProgressListener
        return dialog
    }


    /**
     * DialogFragment calls onCreateDialog before this, so bottomView is already inflated here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        //init
        if (filterState.query.isEmpty())
            // Only empty or null choices are filled from the applied values, so choices made
            // during an earlier showing are kept.
            filterState.query = filterState.pageNumber

        if (filterState.selectedTheme == null)
            filterState.selectedTheme = filterState.pendingTheme

        if (filterState.selectedSubject == null)
            filterState.selectedSubject = filterState.pendingSubject

        if (filterState.selectedTeacher == null)
            filterState.selectedTeacher = filterState.pendingTeacher

        // The clear icon resets by clicking the default controls, so the same listeners that
        // handle a user's taps update filterState.
        bottomView.findViewById<ImageView>(ViewIds.ivClear).setOnClickListener {
            //重設排序
            bottomView.findViewById<RadioButton>(ViewIds.rBtnLatestOrder).performClick()
            //重設主題
            bottomView.findViewById<View>(ViewIds.chipAllTheme).performClick()
            //重設科目
            bottomView.findViewById<View>(ViewIds.chipAllSubject).performClick()
            //重設老師
            bottomView.findViewById<View>(ViewIds.chipAllTeacher).performClick()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        // Every start opens the sheet collapsed, at the peekHeight set in onCreateDialog.
        val state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.state = state
        //排序

        bottomView.findViewById<RadioButton>(ViewIds.rBtnLatestOrder).tag = "1"
        // The tags are the values stored in query; an empty query checks the "1" button.
        bottomView.findViewById<RadioButton>(ViewIds.rBtnViewOrder).tag = "2"
        bottomView.findViewWithTag<RadioButton>(
            if (filterState.query.isEmpty()) "1" else filterState.query
        ).isChecked = true
        // The listener writes the checked button's tag back into query, so query always holds one
        // of the two tags.
        bottomView.findViewById<RadioGroup>(ViewIds.radioGroup)
            .setOnCheckedChangeListener { radioGroup, checkedId ->
                filterState.query = radioGroup
                    .findViewById<RadioButton>(checkedId).tag as String
            }


        //主題
        bottomView.findViewById<ChipGroup>(ViewIds.chipGroupTheme).apply {
            ChipGroupValidator.validate(this, "chipGroup", 1, 1)
            // Chips of an earlier start are dropped, so they are not added twice.
            removeViews(1, childCount - 1)
            //全部主題
            findViewById<Chip>(ViewIds.chipAllTheme).apply {
                // The all-themes chip starts checked; a row chip equal to selectedTheme is checked
                // after it is added.
                isChecked = true
                setTextAppearanceResource(R.style.chipText)
                setOnClickListener(AllThemeChipClickListener(this, this@CastFilterSheet))
            }
            // With null options only the all chip remains; each option chip keeps its option
            // object as its tag.
            filterState.themeOptions?.forEach {
                layoutInflater.inflate(R.layout.row_chip_view, this, false)
                    .let { chip ->
                        chip as Chip
                        chip.text = it.label()
                        chip.tag = it
                        chip.setTextAppearanceResource(R.style.chipText)
                        chip.setOnClickListener(
                            ThemeChipClickListener(it, this@CastFilterSheet, this)
                        )
                        addView(chip)
                        // The check is set after addView, once the chip is inside its group.
                        chip.isChecked = (it == filterState.selectedTheme)
                    }
            }
        }
        //科目
        bottomView.findViewById<ChipGroup>(ViewIds.sub_chips_group).apply {
            ChipGroupValidator.validate(this, "chipGroup", 1, 1)
            // As for themes, subject chips from an earlier start are removed before they are
            // rebuilt.
            removeViews(1, childCount - 1)
            //全部科目
            findViewById<Chip>(ViewIds.chipAllSubject).apply {
                isChecked = true
                setTextAppearanceResource(R.style.chipText)
                setOnClickListener(AllSubjectChipClickListener(this, this@CastFilterSheet))
            }
            // Null subject options leave only the all-subjects chip.
            filterState.subjectOptions?.forEach {
                layoutInflater.inflate(R.layout.row_chip_view, this, false).let { chip ->
                    chip as Chip
                    chip.text = it.label()
                    chip.tag = it
                    chip.setTextAppearanceResource(R.style.chipText)
                    chip.setOnClickListener(
                        SubjectChipClickListener(it, this@CastFilterSheet, this)
                    )
                    addView(chip)
                    chip.isChecked = (it == filterState.selectedSubject)
                }
            }
        }


        //老師
        bottomView.findViewById<ChipGroup>(ViewIds.teacher_chips_group).apply {
            ChipGroupValidator.validate(this, "chipGroup", 1, 1)
            // Teacher chips from an earlier start are removed in the same way.
            removeViews(1, childCount - 1)
            //全部老師
            findViewById<Chip>(ViewIds.chipAllTeacher).apply {
                isChecked = true
                setTextAppearanceResource(R.style.chipText)
                setOnClickListener(AllTeacherChipClickListener(this, this@CastFilterSheet))
            }
            // Null teacher options leave only the all-teachers chip.
            filterState.teacherOptions?.forEach {
                layoutInflater.inflate(R.layout.row_chip_view, this, false).let { chip ->
                    chip as Chip
                    chip.text = it.label()
                    chip.tag = it
                    chip.setTextAppearanceResource(R.style.chipText)
                    chip.setOnClickListener(
                        TeacherChipClickListener(it, this@CastFilterSheet, this)
                    )
                    addView(chip)
                    chip.isChecked = (it == filterState.selectedTeacher)
                }
            }
        }
        // The base onStart runs only after the views reflect filterState.
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val NO_FLAG = 0
    }
}
