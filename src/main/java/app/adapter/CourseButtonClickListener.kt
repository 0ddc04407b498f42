package app.adapter

import android.view.View
import net.sysalin.smartlearning.data.model.MyCourse

/**
 * 학습하러 가기 버튼 클릭 이벤트 리스너
 * @property adapter CourseItemViewHolder
 * @property contentData MyCourse
 */
class CourseButtonClickListener(val adapter: CourseItemViewHolder, val contentData: MyCourse) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the three identifiers the callback accepts are forwarded.
        adapter.onClickedViewMore(contentData.courseNo, contentData.courseSeq, contentData.courseCode)
    }
}
