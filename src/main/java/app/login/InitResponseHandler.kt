/*
 * Consumes the Result of the init request. On success it casts the data to InitResponse and passes
 * its reqKey, which may be null, to the callback. On error it hides loading and posts the error
 * message.
 */
package app.login

import net.sysalin.smartlearning.data.model.InitResponse
import net.sysalin.smartlearning.ui.login.LoginViewModel
import io.reactivex.functions.Consumer
import app.result.Result

class InitResponseHandler<T>(
    private val viewModel: LoginViewModel,
    private val onReqKeyReceived: (reqKey: String?) -> Unit
) : Consumer<T> {
    override fun accept(result: T) {
        result.let {
            if (it is Result.Success<*>) {
                it.data.let { data ->
                    (data as InitResponse).let { initResponse ->
                        onReqKeyReceived(initResponse.reqKey)
                    }
                }
            } else if (it is Result.Error<*>) {
                // Loading is hidden only on error; on success it is left running for whatever the
                // callback starts next.
                viewModel.hideLoading()
                viewModel.errorMessage.value = it.errorEntity.message
            }
        }
    }
}
