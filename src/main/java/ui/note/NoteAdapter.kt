/*
 * Binds Note items to list rows. Row holders are inflated from the row binding, and each bound row
 * gets its note plus a click listener. An EmptyViewHolder gets the empty message and selection
 * flag instead.
 */
package ui.note

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.Note
import app.databinding.IconItemBinding as RowItemNoteBinding
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.SimpleListAdapter

class NoteAdapter : SimpleListAdapter<Note>() {
    class NoteViewHolder(val binding: RowItemNoteBinding) : BindingViewHolder<Note>(binding)

    override fun createItemViewHolder(parent: ViewGroup): BindingViewHolder<Note> {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        val binding = RowItemNoteBinding.inflate(inflater, parent, false)
        return NoteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoteViewHolder -> {
                // position indexes items directly, so it must lie within items for a note row.
                val note = items[position]
                holder.binding.apply {
                    item = note
                    // A new listener is set on every bind so a recycled row opens the note it now
                    // shows, not an earlier one.
                    this.root.setOnClickListener(NoteClickListener(note))
                }
            }
            is EmptyViewHolder -> {
                holder.showMessage(emptyMessage)
                holder.binding.selected = showEmptyView
            }
        }
    }
}
