/*
 * Header row holder; it exposes its binding so the adapter can set the title.
 */
package app.ui.cast

import app.databinding.RowHeaderBinding
import app.recycler.BaseBindingViewHolder

internal class HeaderViewHolder(val binding: RowHeaderBinding) : BaseBindingViewHolder(binding)
