/*
 * Shows banners as wide image tiles sized from the constructor width, and opens a banner's URL
 * with an ACTION_VIEW intent on click. Each holder hands itself to the binding's viewModel
 * variable so the layout can reach onItemClick. bind only sets the banner.
 */
package app.banners

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.BannerBinding as ItemMegaPicksBinding
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.Banner

class MegaPicksAdapter(private val itemWidth: Int) :
    BaseBindingAdapter<Banner, MegaPicksAdapter.MegaPicksViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): MegaPicksViewHolder {
        val binding = ItemMegaPicksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.findViewById<ImageView>(R.id.ivBanner).apply {
            layoutParams = layoutParams.apply {
                width = itemWidth
                // Height is 0.48 of the width, e.g. 500 wide gives 240 high.
                height = (itemWidth * 0.48f).toInt()
            }
        }
        return MegaPicksViewHolder(binding)
    }

    class MegaPicksViewHolder(val binding: ItemMegaPicksBinding) :
        BaseViewHolder<Banner>(binding), OnItemClickListener {
        init {
            binding.viewModel = this
        }

        override fun onItemClick(view: View, url: String, title: String) {
            // Empty URLs are ignored, so no intent is sent.
            if (url.isNotEmpty()) {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        override fun bind(item: Banner) {
            binding.banner = item
        }
    }
}
