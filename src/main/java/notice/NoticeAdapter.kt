/*
 * Adapts a list of Notice items for a RecyclerView. Item rows are created from
 * RowItemNoticeBinding, and each bound row shows its notice and opens that notice's link when
 * tapped. The empty-state holder shows the adapter's empty message instead.
 */
package notice

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.course.Notice
import app.databinding.RowItemNoticeBinding
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.SimpleListAdapter

class NoticeAdapter : SimpleListAdapter<Notice>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoticeViewHolder -> {
                val item = items[position]
                val binding = holder.binding
                binding.setImage(item)
                // A new listener is set on every bind, so a recycled row opens the link of the
                // notice it now shows and not the link of an earlier one.
                binding.root.setOnClickListener(OpenLinkListener(item))
            }
            is EmptyViewHolder -> {
                holder.showMessage(emptyMessage)
                holder.binding.setSelected(showEmptyView)
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): BindingViewHolder<Notice> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout params.
        return NoticeViewHolder(RowItemNoticeBinding.inflate(inflater, parent, false))
    }

    class NoticeViewHolder(val binding: RowItemNoticeBinding) : BindingViewHolder<Notice>(binding)
}
