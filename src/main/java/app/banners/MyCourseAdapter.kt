/*
 * Lists the user's courses as cards of a fixed width. Each course is bound to its card along with
 * a click listener that opens its detail screen.
 */
package app.banners

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerviewHomeCourseItemBinding
import net.sysalin.smartlearning.data.model.MyCourse

class MyCourseAdapter(private val itemWidth: Int) :
    BaseBindingAdapter<MyCourse, MyCourseAdapter.MyCourseViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): MyCourseViewHolder {
        val binding = RecyclerviewHomeCourseItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        // Only the width is forced, and the height stays as the layout defines it.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            width = itemWidth
        }
        return MyCourseViewHolder(binding)
    }

    class MyCourseViewHolder(val binding: RecyclerviewHomeCourseItemBinding) :
        BaseViewHolder<MyCourse>(binding) {

        override fun bind(item: MyCourse) {
            binding.course = item
            // The listener is replaced on every bind, so a recycled card opens the course it
            // currently shows.
            binding.root.setOnClickListener(CourseClickListener(binding.root, course = item))
        }
    }
}
