package app.adapter

import app.databinding.TextItemBinding
import app.recycler.BaseBindingViewHolder

/**
 * 타이틀 영역 바인딩 객체.
 */
class HeaderItemViewHolder(val binding: TextItemBinding)
    : BaseBindingViewHolder(binding)
