package app.result

import m6.w_2
import net.sysalin.smartlearning.data.model.ResultResponse
import p6.n_2

/**
 * Maps each response to Success only for CODE_SUCCESS, otherwise to Error keeping the response.
 */
fun <T : ResultResponse> w_2<T>.toResult(errorMapper: ErrorMapper)
        : w_2<Result<T>> =
    y6.b_2(this, n_2<T, Result<T>> { response ->
        if (response.resultCode == ErrorMapperImpl.CODE_SUCCESS) {
            Result.Success(response)
        } else {
            // Passing the response keeps its data available on failure; the mapper gets the server
            // message and code.
            Result.Error(response, errorMapper.fromErrorCode(response.message, response.resultCode))
        }
    }).e { t ->
        Result.Error(errorEntity = errorMapper.fromThrowable(t))
    }
