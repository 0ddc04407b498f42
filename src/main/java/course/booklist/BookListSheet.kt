/*
 * Shows the course's book list in a bottom sheet, reading the books from the CourseDetailViewModel
 * held by the host activity. onCreateView inflates the sheet and wires the close icon. onStart,
 * which runs again each time the sheet becomes visible, sets the collapsed peek height and
 * attaches BookSheetCallback so a fully hidden sheet dismisses. It then fills the list and, for
 * more than two books, enlarges both the peek and the list by half the first row's height.
 * bookListExtraHeight carries the amount already added, so a repeated onStart does not grow the
 * list twice.
 */
package course.booklist

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.course3.ClassBookAdapter
import app.event.ViewIds
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel

class BookListSheet: BottomSheetDialogFragment() {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var bottomView: View
    private lateinit var viewModel: CourseDetailViewModel
    private var bookListExtraHeight = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = (requireActivity() as FragmentActivity)
        // Taken from the activity rather than the fragment, so the books are those already held by
        // the host's view model.
        viewModel = activity.getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog window draws no background or status bar color of its own.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomView = inflater.inflate(R.layout.bottomsheet_book_list, container)
        // Reset with each new view, since the height it records belongs to the previous view's
        // list.
        bookListExtraHeight = 0

        bottomView.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
            dismiss()
        }

        return bottomView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The behavior sits on the sheet's parent container created by the dialog, not on the
        // inflated layout; it is forced to collapsed on each start so the sheet opens at the peek
        // height.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomView.parent as View).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Half the screen height on tablets or in portrait, 70% on a phone in landscape. Example:
        // 1080 px tall in landscape gives 756. The height is recomputed from scratch each time, so
        // the addition below never compounds.
        if (requireActivity().resources.getBoolean(R.bool.is_tablet)
            || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehavior.peekHeight = resources.displayMetrics.heightPixels / 2
        } else {
            bottomSheetBehavior.peekHeight = (resources.displayMetrics.heightPixels * 0.7).toInt()
        }
        bottomSheetBehavior.addBottomSheetCallback(BookSheetCallback(this))

        // Read once here, so later changes to books don't refresh the adapter; with null, the list
        // gets no adapter.
        val books = viewModel.books.value
        if (books != null) {
            requireView().findViewById<RecyclerView>(ViewIds.bookList).adapter = ClassBookAdapter(books)

            // Only lists of three or more get the extra half row.
            if (books.size > 2) {
                val bookRecyclerView = requireView().findViewById<RecyclerView>(ViewIds.bookList)
                // The first row's height is known only after layout, so a list already laid out is
                // measured now, and otherwise a one-shot layout listener waits for it.
                if (ViewCompat.isLaidOut(bookRecyclerView) && !bookRecyclerView.isLayoutRequested) {
                    // Example: peek 1000, first row 200, list 900 high. The peek becomes 1100, the
                    // list height 900 - 0 + 100 = 1000 and bookListExtraHeight 100. A second
                    // onStart on the same view sees 1000 - 100 + 100 = 1000, so the list does not
                    // keep growing. If row 0 has no view holder, nothing changes.
                    requireView().findViewById<RecyclerView>(ViewIds.bookList).findViewHolderForAdapterPosition(0)?.itemView?.height?.let { bookHeight ->
                        bottomSheetBehavior.peekHeight = bookHeight / 2 + bottomSheetBehavior.peekHeight
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.height = requireView().findViewById<RecyclerView>(ViewIds.bookList).height - bookListExtraHeight + bookHeight / 2
                        bookListExtraHeight = bookHeight / 2
                        requireView().findViewById<RecyclerView>(ViewIds.bookList).layoutParams = layoutParams
                    }
                } else {
                    requireView().findViewById<View>(ViewIds.bookList).addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first, so the height change below, which triggers another
                            // layout, does not run this again.
                            v.removeOnLayoutChangeListener(this)
                            requireView().findViewById<RecyclerView>(ViewIds.bookList).findViewHolderForAdapterPosition(0)?.itemView?.height?.let { bookHeight ->
                                bottomSheetBehavior.peekHeight = bookHeight / 2 + bottomSheetBehavior.peekHeight
                                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                layoutParams.height = requireView().findViewById<RecyclerView>(ViewIds.bookList).height - bookListExtraHeight + bookHeight / 2
                                bookListExtraHeight = bookHeight / 2
                                requireView().findViewById<RecyclerView>(ViewIds.bookList).layoutParams = layoutParams
                            }
                        }
                    })
                }

            }
        }
    }

}
