/*
 * Pushes data-binding values into the RecyclerView's adapter, choosing what to set by the
 * adapter's runtime type; an adapter of any other type is left untouched. LoadMoreAdapter gets
 * items, footer state, counts and loading, SimpleListAdapter gets items and empty state, and
 * LectureListAdapter gets only its message.
 */
@file:JvmName("RecyclerViewBindingAdapters")

package app.databinding2

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.course3.LectureListAdapter
import app.recycler.SimpleListAdapter
import app.recycler.LoadMoreAdapter
import app.widget.DividerItemDecoration

/**
 * A missing LiveData, or one with no value yet, counts as zero footer items.
 */
@BindingAdapter("bindCountOfItem")
fun RecyclerView.bindCountOfItem(total: LiveData<Int>?) {
    (adapter as? LoadMoreAdapter<*>)?.footerCount = total?.value ?: 0
}

@BindingAdapter("emptyMessage", "emptyViewVisible")
fun RecyclerView.bindEmptyState(text: String, isVisible: Boolean) {
    when (adapter) {
        is LoadMoreAdapter<*> -> {
            (adapter as LoadMoreAdapter<Any>).let {
                it.emptyMessage = text
                it.showEmptyView = isVisible
            }
        }

        is SimpleListAdapter<*> -> {
            (adapter as SimpleListAdapter<Any>).let {
                it.emptyMessage = text
                it.showEmptyView = isVisible
                // The empty row is drawn only at bind time, so a change after a failed load
                // must rebind it.
                if (it.items.isEmpty()) it.notifyItemChanged(0)
            }
        }

        is LectureListAdapter -> {
            (adapter as LectureListAdapter).let {
                // LectureListAdapter names its fields message and messageVisible but receives the
                // same two values as the other adapters.
                it.message = text
                it.messageVisible = isVisible
            }
        }
    }
}

@BindingAdapter("items")
fun RecyclerView.bindItems(items: List<Any>?) {
    // Only SimpleListAdapter is filled here; any other adapter leaves the list untouched.
    val listAdapter = adapter as? SimpleListAdapter<Any>
    listAdapter?.apply {
        // Clearing before adding replaces the list instead of appending to it. A null list leaves
        // it empty, and notifyDataSetChanged then rebinds every row.
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }
}

/**
 * A layout that sets both items and hasMoreItem matches this adapter, and data binding prefers it
 * over the one-attribute bindItems.
 */
@BindingAdapter("items", "hasMoreItem")
fun RecyclerView.bindItemsWithMore(items: List<Any>?, hasMoreItem: Boolean) {
    val listAdapter = adapter as? LoadMoreAdapter<Any>
    listAdapter?.apply {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
        showFooter = hasMoreItem
    }
}

@BindingAdapter("bindLoading")
fun RecyclerView.bindLoading(isLoading: Boolean) {
    (adapter as? LoadMoreAdapter<*>)?.let { it.hasMore = isLoading }
}

/**
 * With requireAll false, an unset drawableRes arrives as null and an unset noFirst or noLast
 * arrives as false.
 */
@BindingAdapter(
    value = ["drawableRes", "noFirst", "noLast"],
    requireAll = false
)
fun RecyclerView.bindItemDecoration(
    drawable: Drawable?,
    noFirst: Boolean,
    noLast: Boolean
) {
    // Each call adds a new decoration alongside any already attached; none are removed here.
    addItemDecoration(
        DividerItemDecoration(
            context, 1,
            noFirst, noLast
        ).apply { this.drawable = drawable }
    )
}
