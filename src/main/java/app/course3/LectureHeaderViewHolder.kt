package app.course3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CourseItemBinding3 as RecyclerviewLectureListHeaderBinding
import course.booklist.BluetoothViewModel

/**
 * Keeps the handler so onBindViewHolder can put it on the header binding.
 */
internal class LectureHeaderViewHolder(val binding: RecyclerviewLectureListHeaderBinding, val clickListener: BluetoothViewModel) : RecyclerView.ViewHolder(binding.getRoot())
