/*
 * Shows notes in a RecyclerView backed by NoteAdapter, with pull-to-refresh. The view model is
 * taken from the hosting activity, so its notes outlive this fragment and are shared with that
 * activity. onCreateView must run before onViewCreated and onActivityCreated, because both use
 * binding. Notes are fetched on start only when none are held yet.
 */
package ui.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoteListBinding as FragmentNotifyNoteBinding
import app.display.dpToPx
import app.event.ViewIds
import app.widget.HorizontalDividerDecoration
import net.sysalin.smartlearning.ui.notify.note.NoteItemViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NoteFragment : Fragment() {
    lateinit var binding: FragmentNotifyNoteBinding
    val adapter: NoteAdapter by lazy { NoteAdapter() }
    /**
     * Lazy, so the activity is looked up only on first use; requireActivity throws if the fragment
     * is not attached then.
     */
    val viewModel: NoteItemViewModel by lazy {
        requireActivity().getViewModel<NoteItemViewModel>()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.apply {
            val data = notes.value
            // A null or empty list both trigger a fetch, so returning to this screen with notes
            // already loaded skips reloading.
            if (data.isNullOrEmpty()) {
                fetchNotes()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentNotifyNoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gap = dpToPx(36)
        val divider = HorizontalDividerDecoration(requireContext(), gap)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = adapter
        // Makes the fragment the lifecycle owner so data-bound expressions on the view model's
        // LiveData update the layout.
        binding.lifecycleOwner = this
        with(binding.refreshLayout) {
            setOnRefreshListener {
                viewModel.fetchNotes()
                // isRefreshing mirrors loading, so the spinner hides once loading turns false.
                viewModel.loading.observe(viewLifecycleOwner, Observer { refreshing ->
                    isRefreshing = refreshing
                })
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
