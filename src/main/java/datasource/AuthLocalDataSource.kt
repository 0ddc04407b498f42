package datasource

import app.preferences.AppPreferences

/**
 * Tokens kept on the device by the Naver and Kakao sign-ins, and the member the app stored at
 * log-in.
 */
interface AuthLocalDataSource {
    val accessToken: String
    val refreshToken: String
    val tokenType: String
    val expiresAt: String
    val kakaoAccessToken: String
    val kakaoRefreshToken: String
    val kakaoAccessTokenExpiresAt: String
    val kakaoRefreshTokenExpiresAt: String

    /**
     * These are getters, so AppPreferences is read on every access and a value stored after log-in
     * shows at once.
     */
    val loginType: String get() = AppPreferences.loginCode
    val userId: String get() = AppPreferences.userId
    val deviceId: String get() = AppPreferences.playerId
    /** No sign-in stores a nickname. */
    val nickname: String get() = ""
}
