/*
 * Gson model for a user-info response whose result code and message wrap an inner payload object.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class NaverUserInfoResponse(
    @SerializedName("resultcode") val resultCode: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("response") val response: Response?
) {
    /**
     * Payload under the response key; id, email and name stay null when their key is absent.
     */
    data class Response(
        @SerializedName("id") val id: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?
    )
}
