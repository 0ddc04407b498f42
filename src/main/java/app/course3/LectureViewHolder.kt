package app.course3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCourseLectureBinding
import course.booklist.LectureItemListener as ViewBinder

/**
 * Carries the lecture handler that LectureClickListener calls on a tap.
 */
internal class LectureViewHolder(val binding: ItemCourseLectureBinding, val lectureClickListener: ViewBinder) : RecyclerView.ViewHolder(binding.getRoot())
