// Stand-in for the Kakao SDK (not served by any registry).
package com.kakao.sdk.auth

import app.network.NetworkConfig

class AuthApiClient private constructor() {
    fun hasToken(): Boolean = NetworkConfig.instance.oAuthToken != null

    companion object {
        val instance = AuthApiClient()
    }
}
