/*
 * Turns server result codes and request throwables into ErrorEntity values, with the kind given at
 * construction choosing which code table applies. fromErrorCode first picks the table by kind and
 * then picks the subtype by code. fromThrowable always returns a NetworkError with the
 * check-network message, and only kinds other than the notice one log the throwable first. Strings
 * are read from the StringProvider on each call. A server message survives only in the branches
 * that use msg with a fallback.
 */
package app.result

import android.util.Log
import app.model.StringProvider
import net.sysalin.smartlearning.android.R
import retrofit2.HttpException
import java.io.IOException

/**
 * Maps error codes and throwables to ErrorEntity; kind selects the api.
 *
 */
class ErrorMapperImpl(private val resourceProvider: StringProvider, val kind: Int) :
    ErrorMapper {

    /**
     * Kind 0 selects the notice table and kind 1 selects the detail table. Any other kind falls to
     * the last branch of each method, where only "401" is special.
     */
    companion object {

        private const val API_NOTICE = 0
        private const val API_DETAIL = 1

        /**
         * toResult also reads this constant to tell success from failure, so changing it changes
         * which responses count as Success.
         */
        const val CODE_SUCCESS = "0000"

        const val NOTICE_UNAUTHORIZED = "401"
        const val NOTICE_NOT_SIGIN_QUIZ = "101"

        const val CODE_NEED_SET_NAME_CLASS = "1001"

        const val CODE_SIGNIN_RESTRICTED = "1006"
        const val CODE_CSRF_ERROR = "2003"

        const val CODE_PASSWORD_MISMATCH = "2001"

        const val CODE_TIME_LOCKED = "2138"

    }


    /**
     * 不同的api会有不同的错误处理方式，使用kind区分实例。
     *
     */
    override fun fromErrorCode(msg: String?, errorCode: String): ErrorEntity =
        when (kind) {
            // Example: kind 1, code "401" and msg null give a DetailError carrying the retry
            // string. The else branch of this table drops the server message.
            API_DETAIL -> when (errorCode) {
                NOTICE_UNAUTHORIZED -> DetailError(
                    msg ?: resourceProvider.getString(R.string.message_request_failed_please_try_again)
                )
                NOTICE_NOT_SIGIN_QUIZ -> CodedError(
                    msg ?: resourceProvider.getString(R.string.message_request_failed_please_try_again),
                    CodedError.PASS_ELSE
                )
                else -> CodedError(
                    resourceProvider.getString(R.string.message_request_failed_please_try_again),
                    CodedError.COMMON_ELSE
                )
            }
            // "401" is not matched in this table, so it ends as a CodedError with COMMON_ELSE and
            // the generic retry text.
            API_NOTICE -> when (errorCode) {
                CODE_TIME_LOCKED -> LockedError

                // Both codes share one restart message, and msg is ignored.
                CODE_CSRF_ERROR, CODE_SIGNIN_RESTRICTED -> NoticeError(
                    resourceProvider.getString(R.string.message_request_failed_please_re_start_application)
                )

                // msg is ignored here. The COMMON_PASSWORD_MISMATCH kind is what tells this case
                // apart from other CodedErrors.
                CODE_PASSWORD_MISMATCH ->
                    CodedError(
                        resourceProvider.getString(R.string.message_pwd_mismatch_please_input_again),
                        CodedError.COMMON_PASSWORD_MISMATCH
                    )
                CODE_NEED_SET_NAME_CLASS -> TextError(
                    msg ?: resourceProvider.getString(R.string.message_request_failed_please_try_again)
                )

                "307" -> CodedError(
                    msg ?: resourceProvider.getString(R.string.message_request_failed_please_try_again),
                    CodedError.COMMON_UNREACH
                )

                else -> CodedError(
                    resourceProvider.getString(R.string.message_request_failed_please_try_again),
                    CodedError.COMMON_ELSE
                )
            }
            else -> when (errorCode) {
                // Returns the shared UnauthorizedError object, so callers can compare it by
                // identity.
                NOTICE_UNAUTHORIZED -> UnauthorizedError
                else -> CodedError(
                    resourceProvider.getString(R.string.message_request_failed_please_try_again),
                    CodedError.COMMON_ELSE
                )
            }
        }


    /**
     * Handle errors thrown by requests, return ErrorEntity.
     *
     */
    override fun fromThrowable(throwable: Throwable): ErrorEntity = when (kind) {
        // Every throwable type gives the same network message on the notice api, without logging
        // it.
        API_NOTICE -> when (throwable) {
            is IOException -> {
                ErrorEntity.NetworkError(resourceProvider.getString(R.string.message_please_check_network))
            }

            is HttpException -> {
                ErrorEntity.NetworkError(resourceProvider.getString(R.string.message_please_check_network))
            }

            else -> {
                ErrorEntity.NetworkError(resourceProvider.getString(R.string.message_please_check_network))
            }
        }
        // Detail and other apis log the throwable before mapping it to the network message.
        API_DETAIL -> {
            Log.w("ErrorMapperImpl", throwable)
            ErrorEntity.NetworkError(resourceProvider.getString(R.string.message_please_check_network))
        }
        else -> {
            Log.w("ErrorMapperImpl", throwable)
            ErrorEntity.NetworkError(resourceProvider.getString(R.string.message_please_check_network))
        }
    }
}
