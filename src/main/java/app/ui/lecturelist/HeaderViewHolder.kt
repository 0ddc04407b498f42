/*
 * Holder for the header row. The adapter sets its title text.
 */
package app.ui.lecturelist

import app.databinding.RowHeaderBinding
import app.recycler.BaseBindingViewHolder

class HeaderViewHolder(val binding: RowHeaderBinding) : BaseBindingViewHolder(binding)
