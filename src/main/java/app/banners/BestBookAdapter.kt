/*
 * Shows best-book entries, sizing each cover from the width given at construction, and opens a web
 * page when an item is clicked. Each holder hands itself to its binding's category variable, which
 * gives the layout access to onItemClick. bind then sets the book on that binding.
 */
package app.banners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.BestBookItemBinding as ItemBestBookBinding
import app.util.openWebPageForResult
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.BestBook

class BestBookAdapter(private val itemWidth: Int) :
    BaseBindingAdapter<BestBook, BestBookAdapter.BestBookViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): BestBookViewHolder {
        val binding = ItemBestBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.findViewById<ImageView>(R.id.ivBookCover).apply {
            layoutParams = layoutParams.apply {
                width = itemWidth
                // Covers keep a 1:1.4 ratio, e.g. a width of 200 gives a height of 280.
                height = (itemWidth * 1.4f).toInt()
            }
        }
        return BestBookViewHolder(binding)
    }

    class BestBookViewHolder(val binding: ItemBestBookBinding) : BaseViewHolder<BestBook>(binding), OnItemClickListener {
        init {
            binding.category = this
        }

        override fun onItemClick(view: View, url: String, title: String) {
            // Passes request code 1 along with the URL and title.
            openWebPageForResult(view.context, url, title, 1)
        }

        override fun bind(item: BestBook) {
            binding.book = item
        }
    }
}
