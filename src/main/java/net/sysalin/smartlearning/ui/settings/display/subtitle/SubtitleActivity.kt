/*
 * Shows a toolbar screen whose list displays the subtitle sizes read from an integer array
 * resource, through an adapter that is built lazily when onCreate first attaches it.
 */
package net.sysalin.smartlearning.ui.settings.display.subtitle

import android.os.Bundle
import net.sysalin.smartlearning.android.R
import base.BaseBindingActivity
import app.databinding.ToolbarRecyclerBinding
import app.ui.subtitle.SubtitleSizeAdapter

class SubtitleActivity :
  BaseBindingActivity<ToolbarRecyclerBinding>(R.layout.activity_subtitle) {

  /**
   * Being lazy, resources are read only on first access, which happens in onCreate once the
   * activity has a context.
   */
  private val subtitleSizes by lazy {
    val resources = this.resources
    val sizes = resources.getIntArray(R.array.subtitle_size_array)
    SubtitleSizeAdapter(sizes)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(binding) {
      toolbar.setNavigationOnClickListener { onBackPressed() }
      recyclerView.apply {
        setHasFixedSize(true)
        // With no item animator, changes to rows are drawn without animation.
        itemAnimator = null
        adapter = subtitleSizes
      }
    }
  }
}
