/*
 * Once the filter bottom sheet is shown, adds a button bar to the sheet's container and wires its
 * cancel and apply buttons. Cancel only dismisses the dialog, so the selected filter stays
 * unchanged. Apply copies the pending choices into the selected fields. Those pending choices are
 * the filter's previous* fields and chosenSortOrder. Apply then sets the reload trigger and
 * dismisses.
 */
package library.filter

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.event.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sysalin.smartlearning.android.R

class FilterSheetShowListener(
    private val filterDialog: LibraryFilterDialog,
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Bottom sheet container 를 구한다.
        val bottomSheetContainer = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(androidx.navigation.ui.R.id.container)!!
//         ① 커스텀 레이아웃을 구성(예, LayoutInflater를 사용해 XML에 정의된 레이아웃 읽기)
        val buttonBarView = dialog.layoutInflater.inflate( R.layout.bottomsheet_filter_button, null )

//         ② FrameLayout.LayoutParams 로 Gravity 설정
        val buttonBarLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // With BOTTOM gravity inside the FrameLayout container, the bar sits on the container's
        // lower edge instead of its top corner.
        buttonBarLayoutParams.gravity = Gravity.BOTTOM
        buttonBarView.layoutParams = buttonBarLayoutParams

        //  ③ Bottom sheet container에 추가
        bottomSheetContainer.addView( buttonBarView )

        // 버튼 클릭 리스너를 설정 추가
        buttonBarView.findViewById<TextView>(ViewIds.button_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                filterDialog.dismiss()
            }
        })

        buttonBarView.findViewById<TextView>(ViewIds.button_apply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                fun LibraryFilterDialog.settingFilterButton() {
                    with(viewModel.filter) {
                        selectedSubject = previousSubject
                        selectedTechnology = previousTechnology
                        sortOrder = chosenSortOrder
                    }
                    // The trigger is set only after the three fields are copied, so observers
                    // reload with the new subject, teacher and order.
                    viewModel.reloadTrigger.value = true
                }

                filterDialog.settingFilterButton()
                filterDialog.dismiss()
            }
        })
    }
}
