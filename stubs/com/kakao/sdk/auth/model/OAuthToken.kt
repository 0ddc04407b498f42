// Stand-in for the Kakao SDK (not served by any registry): a signed-in user's tokens.
package com.kakao.sdk.auth.model

import java.util.Date

/**
 * Kakao's token also carries idToken and scopes, which this stub leaves out.
 */
data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date?
)
