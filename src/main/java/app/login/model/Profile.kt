/*
 * Gson model for the profile section, holding only a nullable nickname.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("nickname") 
    val nickname: String?
)
