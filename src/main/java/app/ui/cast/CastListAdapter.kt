/*
 * Feeds a list of Cast items into a RecyclerView by supplying header, filter and cast-row holders
 * to LoadMoreAdapter and binding each holder by its runtime type. The header title comes from the
 * string provider. The filter row gets the refresh callback, with footerCount shown as its total.
 * Cast rows read items offset by two to skip the two leading rows, and empty holders show the
 * adapter's empty message and state.
 */
package app.ui.cast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.Cast
import app.databinding.FilterAreaBinding
import app.databinding.RecyclerviewCastListItemBinding
import app.databinding.RowHeaderBinding
import app.model.StringProvider
import app.recycler.BaseBindingViewHolder
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.ItemViewHolder
import app.recycler.LoadMoreAdapter
import app.recycler.Refreshable
import net.sysalin.smartlearning.android.R

/**
 * filterClickListener is refreshed when the filter row is tapped; context is used here only to get
 * strings.
 */
internal class CastListAdapter (
    private val filterClickListener: Refreshable
    , private val context: StringProvider
    ) : LoadMoreAdapter<Cast>() {

    /**
     * Every holder is inflated with attachToParent false, so the RecyclerView attaches the row
     * itself.
     */
    override fun createRowHolder(viewGroup: ViewGroup): ItemViewHolder {
        return FilterViewHolder(FilterAreaBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun createHeaderHolder(viewGroup: ViewGroup): BaseBindingViewHolder {
        return HeaderViewHolder(RowHeaderBinding.inflate(LayoutInflater.from(viewGroup.context)
            , viewGroup, false))
    }

    override fun createDataHolder(viewGroup: ViewGroup): BindingViewHolder<Cast> {
        return CastViewHolder(RecyclerviewCastListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    /**
     * The branch is picked by holder type, not by position, so a holder type not listed here is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HeaderViewHolder -> {
                holder.binding.title = context.getString(R.string.title_cast)
            }
            holder is FilterViewHolder -> {
                holder.bindItem(filterClickListener)
                // The filter row shows footerCount as its count through
                // FilterViewHolder.bindIndex.
                holder.bindIndex(footerCount)
            }
            holder is CastViewHolder -> {
                // Skip the header and filter rows
                val cast = this.items[position - 2]
                val binding = holder.binding
                binding.item = cast
                // Each bind creates a new listener that holds this Cast, so a recycled row opens
                // the page of the cast it now shows.
                binding.root.setOnClickListener(CastPageClickListener(cast))
            }
            holder is EmptyViewHolder -> {
                // emptyMessage and showEmptyView come from LoadMoreAdapter and set the placeholder
                // text and its selected state.
                holder.showMessage(emptyMessage)
                holder.binding.setSelected(showEmptyView)
            }
        }
    }
}
