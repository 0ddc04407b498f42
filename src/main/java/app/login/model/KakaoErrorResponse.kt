/*
 * Gson model for an error body, mapping the code and msg keys to nullable strings.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class KakaoErrorResponse(
    @SerializedName("code") 
    val errorCode: String?,
    @SerializedName("msg") 
    val errorMessage: String?
)
