/*
 * Wraps a response Single so that success, server error codes and thrown errors all arrive as
 * Result values.
 */
package app.result

import io.reactivex.Single
import net.sysalin.smartlearning.data.model.ResultResponse

fun <T : ResultResponse> Single<T>.toResult(errorMapper: ErrorMapper)
        : Single<Result<T>> =
    map<Result<T>> { response ->
        if (response.resultCode == ErrorMapperImpl.CODE_SUCCESS) {
            Result.Success(response)
        } else {
            // The failed response stays available as data next to the mapped error.
            Result.Error(response, errorMapper.fromErrorCode(response.message, response.resultCode))
        }
    }.onErrorReturn { t ->
        Result.Error(errorEntity = errorMapper.fromThrowable(t))
    }
