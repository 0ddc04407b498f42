/*
 * Keeps one class book row's binding for ClassBookAdapter to fill in.
 */
package app.course3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBookBaseBinding as RowClassBookBinding

internal class ClassBookViewHolder(val binding: RowClassBookBinding) : RecyclerView.ViewHolder(binding.getRoot())
