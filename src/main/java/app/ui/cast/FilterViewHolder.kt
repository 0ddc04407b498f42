/*
 * Binds the filter bar row: a total count with its unit label, a tap that goes through
 * bindThrottleClick and then refreshes the list, and a loading flag shown as the filter's active
 * state.
 */
package app.ui.cast

import app.databinding.FilterAreaBinding
import app.databinding2.bindThrottleClick
import app.recycler.ItemViewHolder
import app.recycler.Refreshable
import net.sysalin.smartlearning.android.R

class FilterViewHolder(val binding: FilterAreaBinding) : ItemViewHolder(binding) {
    /**
     * The index argument is the count to display; CastListAdapter passes footerCount.
     */
    override fun bindIndex(index: Int) {
        binding.setTotalCount(index)
        binding.tvCountUnit.text = itemView.context.getString(R.string.common_tv_cast_unit)
    }

    /**
     * Binding again replaces the click handler, so each bind leaves exactly one refresh target.
     */
    override fun bindItem(filterClickListener: Refreshable) {
        binding.llFilter.bindThrottleClick({
            filterClickListener.refresh()
        })
    }

    override fun setLoading(loading: Boolean) {
        binding.setFilterActive(loading)
    }
}
