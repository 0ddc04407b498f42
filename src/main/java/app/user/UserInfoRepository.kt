/*
 * Fetches the user's profile from the Kakao or Naver API with the given token and turns each
 * outcome into a Result inside a Single. A response with status exactly 200 and a body becomes
 * Success; a 200 without a body, or any other status, becomes Error built from the status code.
 * Errors raised by the request or inside map go through onErrorReturn to fromThrowable. Each call
 * creates its own ErrorMapperImpl, passing 1 for Kakao and 2 for Naver.
 */
package app.user

import com.google.gson.Gson
import app.login.model.KakaoErrorResponse
import app.login.model.KakaoUserInfoResponse
import app.login.model.NaverUserInfoResponse
import app.model.StringProvider
import net.sysalin.smartlearning.sns.data.api.KakaoApi
import net.sysalin.smartlearning.sns.data.api.NaverApi
import app.result.ErrorMapperImpl
import app.result.Result
import io.reactivex.Single

class UserInfoRepository(
    private val naverApi: NaverApi,
    private val kakaoApi: KakaoApi,
    private val resourceProvider: StringProvider
) : AuthRemoteDataSource {
    override fun getKakaoUserInfo(
        token: String
    ): Single<Result<KakaoUserInfoResponse>> {

        val errorMapper = ErrorMapperImpl(resourceProvider, 1)
        return kakaoApi.getKakaoUserInfo(
            token
        ).map {
            val code = it.code().toString()
            // The status is compared as text, so only 200 succeeds; a 204, for example, goes to
            // the error branch.
            if (code == "200") {
                it.body()?.let { kakaoUserInfoResponse ->
                    Result.Success(kakaoUserInfoResponse)
                } ?: kotlin.run {
                    Result.Error(errorEntity = errorMapper.fromErrorCode(errorCode = it.code().toString()))
                }
            } else {
                // Kakao's error body is parsed with Gson into KakaoErrorResponse so its
                // errorMessage travels with the status code.
                val gson = Gson()
                val kakaoUserLogOutResponse =
                    gson.fromJson(it.errorBody()?.string(), KakaoErrorResponse::class.java)
                Result.Error(
                    errorEntity = errorMapper.fromErrorCode(
                        msg = kakaoUserLogOutResponse.errorMessage,
                        errorCode = it.code().toString()
                    )
                )
            }
        }.onErrorReturn {
            Result.Error(errorEntity = errorMapper.fromThrowable(it))
        }
    }

    override fun getNaverUserInfo(
        token: String
    ): Single<Result<NaverUserInfoResponse>> {
        val errorMapper = ErrorMapperImpl(resourceProvider, 2)
        return naverApi.getNaverUserInfo(
            token
        ).map {
            val code = it.code().toString()
            if (code == "200") {
                it.body()?.let { naverUserInfoResponse ->
                    Result.Success(naverUserInfoResponse)
                } ?: kotlin.run {
                    Result.Error(errorEntity = errorMapper.fromErrorCode(errorCode = it.code().toString()))
                }
            } else {
                // Naver errors carry only the status code; the error body is not read.
                Result.Error(errorEntity = errorMapper.fromErrorCode(errorCode = it.code().toString()))
            }
        }.onErrorReturn {
            Result.Error(errorEntity = errorMapper.fromThrowable(it))
        }
    }
}
