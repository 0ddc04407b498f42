package net.sysalin.smartlearning.ui.notify

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.MainTabsBinding
import base.BaseBindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.NotifyRegistrationDate
import net.sysalin.smartlearning.ui.notify.news.TeacherNewsFragment
import notice.NoticeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.note.NoteFragment

/**
 * Notices, notes and teacher news in three tabs. Home opens it with the newest registration dates
 * it knows ("notify_info"); each page shown marks its category read, and the screen always answers
 * RESULT_OK so home checks its new-post dot again.
 */
class NotifyActivity : BaseBindingActivity<MainTabsBinding>(R.layout.activity_notify) {

    companion object {
        /**
         * The page positions, TAB_TITLES and createFragment must agree: notice and teacher news
         * take their positions from each fragment's pageIndex, and the title array order follows
         * them.
         */
        const val PAGE_NOTICE = NoticeFragment.pageIndex
        const val PAGE_NOTE = 1
        const val PAGE_TEACHER_NEWS = TeacherNewsFragment.pageIndex

        private val TAB_TITLES = intArrayOf(R.string.notify_tab_notice, R.string.notify_tab_note, R.string.notify_tab_teacher_news)
    }

    private val viewModel: NotifyViewModel by viewModel {
        // A missing extra, or one of another type, gives a fresh NotifyRegistrationDate instead of
        // a crash.
        parametersOf(intent.getSerializableExtra("notify_info") as? NotifyRegistrationDate ?: NotifyRegistrationDate())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before any page shows, so every way out, back or the toolbar arrow, returns
        // RESULT_OK.
        setResult(RESULT_OK)
        binding.root.findViewById<TextView>(R.id.title).setText(R.string.title_activity_notify)
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { finish() }
        }
        binding.pager.adapter = PagerAdapter(this)
        // A tab jumps straight to its page: under Robolectric, a smooth scroll across two pages
        // left the far page's list without a layout pass when its data arrived.
        TabLayoutMediator(binding.tabLayout, binding.pager, true, false) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A category is marked only when its page is selected, so a tab never opened stays
                // unread.
                viewModel.markRead(position)
            }
        })
    }

    private class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * The page count follows TAB_TITLES. A new tab needs a title, a PAGE_ constant and a
         * branch here.
         */
        override fun getItemCount(): Int = TAB_TITLES.size

        override fun createFragment(position: Int): Fragment = when (position) {
            PAGE_NOTICE -> NoticeFragment()
            PAGE_NOTE -> NoteFragment()
            else -> TeacherNewsFragment()
        }
    }
}
