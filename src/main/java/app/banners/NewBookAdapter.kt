/*
 * Shows new books with covers sized from the constructor width, and opens a web page for a clicked
 * item. Each holder hands itself to the binding's viewModel variable, giving the layout access to
 * onItemClick. bind sets the book.
 */
package app.banners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.ItemNewBookBaseBinding as ItemNewBookBinding
import app.util.openWebPage
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.NewBook

class NewBookAdapter(private val itemWidth: Int) :
    BaseBindingAdapter<NewBook, NewBookAdapter.NewBookViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): NewBookViewHolder {
        val binding = ItemNewBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.findViewById<ImageView>(R.id.ivBookCover).apply {
            layoutParams = layoutParams.apply {
                width = itemWidth
                // Same 1:1.4 cover ratio as the best-book list, e.g. 150 wide gives 210 high.
                height = (itemWidth * 1.4f).toInt()
            }
        }
        return NewBookViewHolder(binding)
    }

    class NewBookViewHolder(val binding: ItemNewBookBinding) : BaseViewHolder<NewBook>(binding), OnItemClickListener {
        init {
            binding.viewModel = this
        }

        override fun onItemClick(view: View, url: String, title: String) {
            // Unlike the event and banner lists, an empty URL is not filtered here.
            openWebPage(view.context, url, title)
        }

        override fun bind(item: NewBook) {
            binding.newBook = item
        }
    }
}
