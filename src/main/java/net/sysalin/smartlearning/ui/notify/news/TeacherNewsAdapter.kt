/*
 * Binds TeacherNews items into row_item_teacher_news rows through data binding. onBindViewHolder
 * handles both these rows and the empty-state holder, which this class does not create itself.
 */
package net.sysalin.smartlearning.ui.notify.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.TeacherNews
import app.databinding.ItemBinding
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.SimpleListAdapter
import app.util.openWebPage
import net.sysalin.smartlearning.android.R

/**
 * Shows teacher news rows, or the empty-state row; a tap on a row with a link opens it in the web
 * screen.
 */
class TeacherNewsAdapter : SimpleListAdapter<TeacherNews>() {

    class TeacherNewsViewHolder(val binding: ItemBinding) : BindingViewHolder<TeacherNews>(binding)

    override fun createItemViewHolder(parent: ViewGroup): BindingViewHolder<TeacherNews> {
        val binding = DataBindingUtil.inflate<ItemBinding>(
            LayoutInflater.from(parent.context), R.layout.row_item_teacher_news, parent, false)
        return TeacherNewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TeacherNewsViewHolder -> {
                // The item is captured per bind, so the click listener set below always belongs to
                // the row's current item, even after the row is recycled.
                val news = items[position]
                holder.binding.setItem(news)
                holder.binding.root.setOnClickListener { openWebPage(it.context, news.getLink(), news.getTitle()) }
            }
            is EmptyViewHolder -> {
                // The empty row shows emptyMessage, and showEmptyView is passed to its binding as
                // the selected state.
                holder.showMessage(emptyMessage)
                holder.binding.setSelected(showEmptyView)
            }
        }
    }
}
