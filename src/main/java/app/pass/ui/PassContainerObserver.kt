/*
 * Handles results from an Rx stream for the pass container; both outcomes post false to loading2.
 * An error sends its errorEntity to openDetail, while success posts a toast flag and raises the
 * user's inbox count by the number of selected items.
 */
package app.pass.ui

import app.event.SingleEvent
import app.result.Result
import io.reactivex.functions.Consumer
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerViewModel

class PassContainerObserver<T>(val viewModel: PassContainerViewModel): Consumer<Result<T>> {
    override fun accept(value: Result<T>) {
        when (value) {
            is Result.Error -> {
                viewModel.loading2.value = SingleEvent(false)
                viewModel.openDetail.value = SingleEvent(value.errorEntity)
            }
            is Result.Success -> {
                viewModel.loading2.value = SingleEvent(false)
                viewModel.toastMessage.value = SingleEvent(true)
                viewModel.userInfo.value?.also {
                    // A null selection adds 0; for example, 3 selected items with countOfInBox 5
                    // give 8. If userInfo holds null, nothing changes.
                    val selectedCount = viewModel.selectedItems.value?.size?: 0
                    it.countOfInBox += selectedCount
                }
            }
        }
    }
}
