/*
 * Hosts the teacher news list: it binds the layout to the view model, loads news the first time
 * the list is empty, and reloads on swipe-to-refresh. The refresh spinner is stopped by watching
 * the view model's loading value.
 */
package net.sysalin.smartlearning.ui.notify.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.TeacherNewsBinding
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The teacher news page of the notify screen. Its view model belongs to the activity, so a list
 * already loaded is kept when the page's view is recreated.
 */
class TeacherNewsFragment : Fragment() {

    companion object {
        /**
         * 2 is the page that NotifyActivity's PAGE_TEACHER_NEWS names and that its adapter's else
         * branch builds.
         */
        const val pageIndex = 2
    }

    private val adapter = TeacherNewsAdapter()
    private lateinit var binding: TeacherNewsBinding

    /**
     * lazy defers requireActivity() until onViewCreated first uses it, when the fragment is
     * already attached.
     */
    private val viewModel: TeacherNewsItemViewModel by lazy {
        requireActivity().getViewModel<TeacherNewsItemViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notify_teacher_news, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.newsList.adapter = adapter
        // viewLifecycleOwner stops binding updates when the view is destroyed, even while the
        // fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Fetches only when news is null or empty, so an empty result is fetched again each time
        // the view is recreated.
        if (viewModel.news.value.isNullOrEmpty()) {
            viewModel.fetchNews()
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.fetchNews() }
        // The spinner is only turned off here; pulling to refresh turns it on.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (!loading) binding.refreshLayout.isRefreshing = false
        }
    }
}
