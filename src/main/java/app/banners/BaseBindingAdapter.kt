/*
 * Keeps a list of items for a RecyclerView and leaves holder creation to subclasses. Each
 * position's item is passed to its holder's bind method.
 */
package app.banners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<T, H : BaseViewHolder<T>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = mutableListOf()

    /**
     * Replaces the contents with a copy of the given list, and null just empties it. The whole
     * list is then redrawn.
     */
    fun setItems(list: List<T>?) {
        items.clear()
        list?.let {
            items.addAll(it.toList())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(parent)

    /**
     * The cast holds because every holder comes from createViewHolder, whose type H is a
     * BaseViewHolder<T>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<T>).bind(items[position])
    }

    abstract fun createViewHolder(parent: ViewGroup): H
}
