/*
 * Shows progress events as image tiles sized from the constructor width, and opens an event's link
 * with an ACTION_VIEW intent when it is clicked. Each holder sets itself as the binding's click
 * handler. bind passes the event's image URL and its link, used as the title, into the binding.
 */
package app.banners

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.ImageTitleBinding as ItemHomeEventBinding
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.ProgressEvent

class HomeEventAdapter(private val itemWidth: Int) :
    BaseBindingAdapter<ProgressEvent, HomeEventAdapter.HomeEventViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): HomeEventViewHolder {
        val binding = ItemHomeEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.findViewById<ImageView>(R.id.ivEvent).apply {
            layoutParams = layoutParams.apply {
                width = itemWidth
                // Height is 0.93 of the width, e.g. 300 wide gives 279 high.
                height = (itemWidth * 0.93f).toInt()
            }
        }
        return HomeEventViewHolder(binding)
    }

    class HomeEventViewHolder(val binding: ItemHomeEventBinding) : BaseViewHolder<ProgressEvent>(binding), OnItemClickListener {
        init {
            binding.clickHandler = this
        }

        override fun onItemClick(view: View, url: String, title: String) {
            // An empty URL does nothing instead of firing a view intent.
            if (url.isNotEmpty()) {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        override fun bind(item: ProgressEvent) {
            binding.imageUrl = item.imageUrl
            binding.title = item.link
        }
    }
}
