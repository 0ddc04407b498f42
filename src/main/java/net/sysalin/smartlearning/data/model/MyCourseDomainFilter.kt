/*
 * Domain filter entry for the course list. Gson fills two raw strings that default to empty, and
 * both getters return them through decodeUrl on each read.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

/**
 * 나의 수강강좌에 사용할 영역 필터
 */
@Keep
data class MyCourseDomainFilter(
    @SerializedName("dom_cd") private val _domainCd: String = "",
    @SerializedName("dom_nm") private val _domainName: String = ""
) {
    val domainCd: String
        get() = _domainCd.decodeUrl()

    val domainName: String
        get() = _domainName.decodeUrl()
}
