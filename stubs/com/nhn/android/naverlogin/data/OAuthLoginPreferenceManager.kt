// Stand-in for the Naver login SDK (not served by any registry): the token store, in SharedPreferences.
package com.nhn.android.naverlogin.data

import android.content.Context

class OAuthLoginPreferenceManager(context: Context) {
    private val preferences = context.getSharedPreferences("naver_oauth_login", Context.MODE_PRIVATE)

    var accessToken: String?
        get() = preferences.getString("access_token", null)
        set(value) = preferences.edit().putString("access_token", value).apply()
    var refreshToken: String?
        get() = preferences.getString("refresh_token", null)
        set(value) = preferences.edit().putString("refresh_token", value).apply()
    var tokenType: String?
        get() = preferences.getString("token_type", null)
        set(value) = preferences.edit().putString("token_type", value).apply()
    var expiresAt: Long
        get() = preferences.getLong("expires_at", 0L)
        set(value) = preferences.edit().putLong("expires_at", value).apply()

    fun clear() = preferences.edit().clear().apply()
}
