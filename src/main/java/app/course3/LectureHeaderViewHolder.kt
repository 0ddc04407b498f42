/*
 * Keeps the lecture list header binding together with the BookListSheetListener that
 * LectureListAdapter sets as the header's action handler.
 */
package app.course3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CourseItemBinding3 as RecyclerviewLectureListHeaderBinding
import course.booklist.BookListSheetListener

internal class LectureHeaderViewHolder(val binding: RecyclerviewLectureListHeaderBinding, val clickListener: BookListSheetListener) : RecyclerView.ViewHolder(binding.getRoot())
