package app.adapter

import app.databinding.CourseItemBindingBase
import app.recycler.BindingViewHolder
import net.sysalin.smartlearning.data.model.MyCourse

/**
 * 수강중인 코스 카드 영역 바인딩 객체.
 */
class CourseItemViewHolder(
        val binding: CourseItemBindingBase,
        val onClickedViewMore: (courseNo: String, courseSeq: String, courseCode: String) -> Unit
) : BindingViewHolder<MyCourse>(binding)
