/*
 * Filter row holder: a throttled click asks the listener to refresh, and the binding shows a count
 * and an active flag.
 */
package app.ui.lecturelist

import app.databinding.FilterAreaBinding as RecyclerviewFilterAreaBinding
import app.databinding2.bindThrottleClick
import app.recycler.ItemViewHolder
import app.recycler.Refreshable

class FilterViewHolder(val binding: RecyclerviewFilterAreaBinding) : ItemViewHolder(binding) {

    override fun bindItem(filterClickListener: Refreshable) {
        binding.llFilter.bindThrottleClick { filterClickListener.refresh() }
    }

    override fun bindIndex(index: Int) {
        binding.totalCount = index
    }

    /**
     * Loading state is shown through the filterActive binding variable.
     */
    override fun setLoading(isActive: Boolean) {
        binding.filterActive = isActive
    }
}
