/*
 * Shows the user's closed courses in a paged list driven by ClosedCourseViewModel, which the
 * layout also binds to. When the view model holds no courses yet, it resets the filters and loads
 * the first page. Scrolling to the last row asks for the next page, and pull-to-refresh reloads
 * from the start. View model errors arrive as one-shot events shown in a confirm dialog, and
 * confirming a fatal one finishes the activity together with the ones below it that share its
 * affinity.
 */
package net.sysalin.smartlearning.ui.main.myroom.closed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import courselist.ClosedCourseAdapter
import coursefilter.FilterBottomSheet
import app.databinding.ClosedCourseBinding
import app.dialog.ConfirmDialog
import app.event.EventObserver
import app.model.ContextStringProvider
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.Refreshable

class ClosedCourseActivity : AppCompatActivity(), Refreshable {

    /**
     * Built on first use, which is the assignment to the recycler view in onCreate.
     */
    private val adapter by lazy { ClosedCourseAdapter(this, ContextStringProvider(this)) }
    private val viewModel: ClosedCourseViewModel by viewModel()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can reach a new end of the list, so upward or horizontal
            // scrolls are ignored.
            if (dy > 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // For example, with 20 rows loaded, the next page is requested once row index 19
                // becomes visible.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    // A null hasMore counts as false, so no page is requested before the first
                    // response sets it.
                    if (viewModel.pager.hasMore.value == true) {
                        viewModel.loadCourses(false)
                    }
                }
            }
        }
    }

    /**
     * Clears only keyword, kind and period, keeping sort and the subject and teacher filters, then
     * opens the filter sheet.
     */
    override fun refresh() {
        viewModel.apply {
            filterState.apply {
                keyword = ""
                kind = null
                period = null
            }
        }
        FilterBottomSheet().also { it.show(supportFragmentManager, it.tag) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding the view model with this activity as lifecycle owner lets the layout observe its
        // LiveData.
        val binding = DataBindingUtil.setContentView<ClosedCourseBinding>(this, R.layout.activity_closed_course).apply {
            viewModel = this@ClosedCourseActivity.viewModel
            lifecycleOwner = this@ClosedCourseActivity
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.reload()
            viewModel.loading.observe(this, Observer<Boolean> {
                binding.refreshLayout.isRefreshing = it
            })
        }
        // A retained view model that already has courses, such as after a configuration change,
        // skips this reload.
        if (viewModel.myCourses.value.isNullOrEmpty()) {
            viewModel.apply {
                filterState.apply {
                    sort = "1"
                    subjectFilter = null
                    teacherFilter = null
                    keyword = ""
                    kind = null
                    period = null
                }
                loadCourses(true)
            }
        }
        // A NoticeError from the view model ends up here, and confirming the dialog runs
        // finishAffinity on this activity.
        viewModel.fatalErrorEvent.observe(this, EventObserver {
            ConfirmDialog.create(
                content = getString(R.string.message_invalid_state_please_re_start_application),
                onConfirm = FinishAffinityAction(this)
            ).show(supportFragmentManager, "failed_dialog")
        })
        viewModel.errorEvent.observe(this, EventObserver {
            ConfirmDialog.create(content = it.message.orEmpty()).show(supportFragmentManager, "failed_dialog")
        })
    }

}
