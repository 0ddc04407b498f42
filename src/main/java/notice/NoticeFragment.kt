/*
 * Shows notices in a swipe-to-refresh RecyclerView. onCreateView inflates the binding, which must
 * exist before onActivityCreated uses the lateinit field. onViewCreated adds the divider and
 * adapter, makes this fragment the binding's lifecycle owner and installs the refresh listener.
 * onActivityCreated connects the shared view model to the binding and fetches notices only when
 * none are loaded. Pull to refresh fetches again and mirrors the view model's loading flag on the
 * spinner.
 */
package notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.databinding.NoticeListBinding as FragmentNotifyNoticeBinding
import app.display.dpToPx
import app.event.ViewIds
import app.widget.HorizontalDividerDecoration

import net.sysalin.smartlearning.ui.notify.notice.NoticeItemViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NoticeFragment : Fragment() {

    companion object {
        const val pageIndex = 0
    }

    private val adapter = NoticeAdapter()
    private lateinit var binding: FragmentNotifyNoticeBinding

    /**
     * Scoped to the activity, not the fragment, so loaded notices survive this fragment's view
     * being recreated and are shared with other fragments of the same activity.
     */
    private val viewModel: NoticeItemViewModel by lazy {
        val activity = requireActivity()
        activity.getViewModel<NoticeItemViewModel>(owner = ActivityViewModelLambda(activity)().storeOwner)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentNotifyNoticeBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = this.viewModel
        this.viewModel.let { vm ->
            val list = vm.notices.value
            // Fetches only when the list is null or empty, so coming back to an already loaded
            // list does not start a new request.
            if (list == null || list.isEmpty()) {
                vm.fetchNotices()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //set divider
        val dividerPadding = dpToPx(36)
        // Runs for each new view, so each new RecyclerView gets exactly one divider, inset by 36
        // dp converted to pixels.
        requireView()
                .findViewById<RecyclerView>(ViewIds.recyclerView)
                .addItemDecoration(HorizontalDividerDecoration(requireContext(), dividerPadding))
        //set adapter
        requireView()
                .findViewById<RecyclerView>(ViewIds.recyclerView)
                .adapter = adapter
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this

        binding.refreshLayout
                .setOnRefreshListener(NoticeRefreshListener(binding.refreshLayout, this))
    }

    class NoticeRefreshListener(
            private val layout: SwipeRefreshLayout,
            private val owner: NoticeFragment) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            owner.viewModel.fetchNotices()
            // Observes with the view lifecycle, so the spinner follows the loading flag and the
            // observer is removed when the view is destroyed.
            owner.viewModel.loading.observe(owner.viewLifecycleOwner, Observer {
                layout.isRefreshing = it
            })
        }
    }
}
