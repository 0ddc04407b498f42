/*
 * Gson model for the account section of a user-info response; absent keys leave the nullable
 * fields null.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class KakaoAccount(
    @SerializedName("profile") 
    val profile: Profile?,
    @SerializedName("email") 
    val email: String?
)
