// Stand-in for the Kakao SDK (not served by any registry): what a token check reports.
package com.kakao.sdk.user.model

data class AccessTokenInfo(val id: Long?, val expiresIn: Long)
