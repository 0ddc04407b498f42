// Stand-in for the Kakao SDK's token manager (not served by any registry): holds the signed-in token.
package app.network

import com.kakao.sdk.auth.model.OAuthToken

class NetworkConfig {
    var oAuthToken: OAuthToken? = null

    companion object {
        val instance = NetworkConfig()
    }
}
