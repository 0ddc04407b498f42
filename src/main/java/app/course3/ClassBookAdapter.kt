/*
 * Shows a fixed list of class books in a RecyclerView, one row per book. onCreateViewHolder
 * inflates a book row binding, and onBindViewHolder puts the book into it and attaches a click
 * listener that opens the book's URL.
 */
package app.course3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import course.Book as ClassBook
import app.databinding.ItemBookBaseBinding as RowClassBookBinding

internal class ClassBookAdapter(private val items: List<ClassBook>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = items[pos]
        // The cast holds because onCreateViewHolder only ever creates ClassBookViewHolder.
        val viewHolder = holder as ClassBookViewHolder
        viewHolder.binding.book = item
        viewHolder.binding.root.setOnClickListener(ClassBookClickListener(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowClassBookBinding.inflate(inflater, parent, false)
        return ClassBookViewHolder(binding)
    }
}
