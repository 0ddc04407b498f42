/*
 * Holder for one FreeCourse card. LectureListAdapter sets its item and its click listener when
 * binding.
 */
package app.ui.lecturelist

import app.course.FreeCourse
import app.databinding.CardItemBinding as RecyclerviewFreeListItemBinding
import app.recycler.BindingViewHolder

class FreeItemViewHolder(val binding: RecyclerviewFreeListItemBinding) : BindingViewHolder<FreeCourse>(binding)
