/*
 * Flips the fragment's select mode, then either selects every listed course by appSeq or clears
 * all selections, and redraws the whole list.
 */
package library.filter

import android.view.View
import net.sysalin.smartlearning.ui.main.library.LibraryFragment

class ToggleSelectAllClickListener(private val fragment: LibraryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 전체 선택, 전체해제 모드 toggle
        val selectMode = !fragment.viewModel.selectMode.value!!

        fragment.run {
            viewModel.setSelectMode(selectMode)

            // 항목들 전체선택, 전체해제 & 리사이클러뷰 갱신
            val adapter = libraryAdapter
            // Clearing first drops ids left from an earlier selection before everything is
            // reselected.
            adapter.selectedIds.clear()
            if (selectMode) {
                adapter.items.forEach { metaData ->
                    adapter.selectedIds.add(metaData.courseEntity.appSeq)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
