package app.adapter

import android.content.Intent
import app.databinding.StatusCardBinding
import app.databinding2.bindThrottleClick
import app.filter.DataItem
import app.recycler.ItemViewHolder
import app.recycler.Refreshable
import listener.PassClickListener
import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseActivity

/**
 * 코스들의 정보 필터 역할 타이틀과 종강한 코스 영역 바인딩 객체.
 */
class FilterItemViewHolder(
    val binding: StatusCardBinding,
    val passClickListener: PassClickListener)
    : ItemViewHolder(binding), DataItem {

    init {
        // The holder passes itself to the binding before construction finishes. Bound expressions
        // can then call openClosedCourses and the other DataItem methods.
        @Suppress("LeakingThis")
        binding.item = this
    }

    /**
     * 종강한 코스 화면 오픈
     * @see net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseActivity
     */
    override fun openClosedCourses() {
        val context = binding.root.context
        // This is a plain start with no result expected, launched from the root view's context.
        context.startActivity(Intent(context, ClosedCourseActivity::class.java))
    }

    /**
     * 하나 이상의 코스 유무 정보 바인딩.
     * @param dataSize Int
     */
    override fun bindIndex(dataSize: Int) {
        binding.count = dataSize
    }

    /**
     * 코스 화면 Refresh 이벤트 설정
     * @param filterClickListener Refreshable
     */
    override fun bindItem(filterClickListener: Refreshable) {
        // The filter area uses bindThrottleClick rather than a plain click listener before
        // triggering refresh.
        binding.llFilter.bindThrottleClick {
            filterClickListener.refresh()
        }
    }

    /**
     * 로딩 화면 visibility 설정
     * @param visible Boolean
     */
    override fun setLoading(visible: Boolean) {
        binding.visible = visible
    }
}
