/*
 * Holds a reply made of a result code, a message and a path that Gson reads from the result, msg
 * and path keys. Unlike the filter classes, the getters return the strings as stored, with no
 * decodeUrl step.
 */
package app.course

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to empty strings, so Kotlin adds a no-argument constructor and any absent
 * key reads as empty.
 */
class PlayUrlResponse(
    @SerializedName("result") private val resultCode: String = "",
    @SerializedName("msg") private val msg: String = "",
    @SerializedName("path") private val path: String = ""
) {
    fun getMsg(): String {
        return msg
    }

    fun getPath(): String {
        return path
    }

    fun getResultCode(): String {
        return resultCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayUrlResponse) return false
        if (resultCode != other.resultCode) return false
        if (msg != other.msg) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resultCode.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayUrlResponse(resultCode=$resultCode, msg=$msg, path=$path)"
    }
}
