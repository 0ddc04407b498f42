/*
 * Shows the courses of a pass, lets the user select them, pages through them, and turns view model
 * events into dialogs, toasts or closing the screen. onCreate binds the view model and seeds
 * userInfo from the pass_info extra. It loads the first page only when no items exist yet, then
 * attaches the observers. Adapter selection callbacks update the view model's selectedItems map
 * through onSelected. The scroll listener requests later pages, and swipe refresh goes through
 * PassRefreshListener with this activity as the Refreshable.
 */
package net.sysalin.smartlearning.ui.main.myroom.pass

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import adapters.PassAdapter
import app.event.EventObserver
import app.event.SingleEvent
import app.event.ViewIds
import app.course.CourseInPass
import app.course.PassInfo
import app.databinding.PassContainerBinding
import app.dialog.ConfirmCancelDialog
import app.dialog.ConfirmDialog
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pass.ui.FinishPassAction
import app.pass.ui.PassFilterBottomSheet
import app.pass.ui.PassRefreshListener
import app.pass.ui.PassSelectionListener
import app.pass.ui.ReloadPassAction
import app.recycler.Refreshable

class PassContainerActivity : AppCompatActivity(), Refreshable, PassSelectionListener {

    /**
     * Read lazily from the intent; null when the extra is absent.
     */
    val passInfo by lazy {
        intent.getSerializableExtra("pass_info") as PassInfo?
    }

    /**
     * Created on first use in onCreate; the userInfo observer keeps its passInfo current.
     */
    val adapter by lazy {
        PassAdapter(this, this)
    }

    val viewModel: PassContainerViewModel by viewModel()

    /**
     * Clears the filter and opens the filter sheet; no load is started here.
     */
    override fun refresh() {
        viewModel.filter.clear()

        PassFilterBottomSheet().let {
            it.show(supportFragmentManager, it.tag)
        }
    }

    /**
     * The map is changed in place, keyed by course code: an added item with a null code is stored
     * under an empty string, but removal passes the code as is.
     */
    override fun onSelected(item: CourseInPass) {
        if (item.selected) {
            viewModel.selectedItems.value?.put(item.getCourseCode().orEmpty(), item)
        } else {
            viewModel.selectedItems.value?.remove(item.getCourseCode())
        }

        // Reassigning the same map is what notifies observers, since the in-place change above
        // does not.
        viewModel.selectedItems.value = viewModel.selectedItems.value
    }

    override fun onBackPressed() {
        (viewModel.toastMessage.value?.content ?: false).let {
            if (it) setResult(RESULT_OK)
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dataBinding = DataBindingUtil.setContentView<PassContainerBinding>(this, R.layout.activity_pass_container)

        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this

        viewModel.apply {
            // A missing pass or empty pass code sets loadingMore, and its observer below calls
            // onBackPressed, so the screen closes as soon as observers become active.
            if (passInfo == null || passInfo!!.passCode.isEmpty()) {
                loadingMore.value = SingleEvent<Boolean>(true)
            } else {
                userInfo.value = passInfo
            }

            // Skips the first load when items are already present, for example when the view model
            // outlived a recreated activity; the first load passes true, the scroll listener
            // false.
            if (getItems().value.isNullOrEmpty()) {
                filter.reset()
                loadPassCourses(true)
            }

            loadingMore.observe(this@PassContainerActivity, EventObserver {
                onBackPressed()
            })
            message.observe(this@PassContainerActivity, EventObserver {
                ConfirmDialog.create(content = getString(R.string.message_please_check_remaining_course))
                    .show(supportFragmentManager, "confirm_dialog")
            })
            // Course-add completion: cancelling finishes the pass screen, confirming reloads it.
            toastMessage.observe(this@PassContainerActivity, EventObserver {
                ConfirmCancelDialog
                    .newInstance(
                        content = getString(R.string.message_add_course_complete),
                        onCancel = FinishPassAction(this@PassContainerActivity),
                        onConfirm = ReloadPassAction(this@PassContainerActivity)
                    ).show(supportFragmentManager, "add_complete_dialog")
            })

            openDetail.observe(this@PassContainerActivity, EventObserver {
                // Shows the event's own message, or the generic add-failed text when it has none.
                ConfirmDialog.create(content = it.message ?: getString(R.string.message_add_course_failed))
                    .show(supportFragmentManager, "failed_dialog")
            })

            errorState.observe(this@PassContainerActivity, EventObserver {
                Toast.makeText(this@PassContainerActivity, getString(R.string.message_please_select_course), Toast.LENGTH_SHORT)
                    .show()
            })
            userInfo.observe(this@PassContainerActivity, Observer { adapter.passInfo = it })
        }

        findViewById<Toolbar>(ViewIds.toolBar).setNavigationOnClickListener { onBackPressed() }

        findViewById<RecyclerView>(ViewIds.recyclerView).let {
            it.adapter = adapter
            it.addOnScrollListener(scrollListener)
        }

        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).let {
            it.setOnRefreshListener(PassRefreshListener(it, this))
        }
    }


    // Loads the next page once the last item becomes visible while scrolling down.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Only downward scrolls count. With 20 items the load starts once position 19 is
            // visible. With an empty list the last visible position is -1, which also meets the
            // test.
            if (dy > 0) {
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                if (lastVisibleItem >= adapter.itemCount - 1) {
                    viewModel.apply {
                        // hasMore must be exactly true; null is treated as no more pages.
                        if (pager.hasMore.value == true) {
                            loadPassCourses(false)
                        }
                    }
                }
            }
        }
    }


    companion object {
        const val REQUEST_CODE = 0
    }
}
