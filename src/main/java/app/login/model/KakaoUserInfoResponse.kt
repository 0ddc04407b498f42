/*
 * Gson model for a user-info response: an id plus the nested account object, each null when
 * missing.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class KakaoUserInfoResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("kakao_account")
    val kakaoAccount: KakaoAccount?
)
