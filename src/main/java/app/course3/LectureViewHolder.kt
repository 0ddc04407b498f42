/*
 * Keeps a lecture row's binding and the LectureItemListener that LectureClickListener calls when
 * the row is tapped.
 */
package app.course3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCourseLectureBinding
import course.booklist.LectureItemListener

internal class LectureViewHolder(val binding: ItemCourseLectureBinding, val lectureClickListener: LectureItemListener) : RecyclerView.ViewHolder(binding.getRoot())
