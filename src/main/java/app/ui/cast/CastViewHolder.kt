/*
 * Row holder for one Cast; it exposes its list-item binding so the adapter can set the item and
 * the click listener.
 */
package app.ui.cast

import app.course.Cast
import app.databinding.RecyclerviewCastListItemBinding
import app.recycler.BindingViewHolder

internal class CastViewHolder  (val binding: RecyclerviewCastListItemBinding): BindingViewHolder<Cast>(binding) {

}
