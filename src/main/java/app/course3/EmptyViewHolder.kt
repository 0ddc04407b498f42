/*
 * Keeps the empty row's binding, where LectureListAdapter sets message and messageVisible.
 */
package app.course3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyRowBinding as RowEmptyViewBinding

internal class EmptyViewHolder(val binding: RowEmptyViewBinding) : RecyclerView.ViewHolder(binding.getRoot())
