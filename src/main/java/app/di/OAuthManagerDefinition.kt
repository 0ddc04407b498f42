/*
 * Koin definition that builds AuthTokenProvider from the Naver login library's
 * OAuthLoginPreferenceManager and the app's NetworkConfig; DataModule binds it as
 * AuthLocalDataSource.
 */
package app.di

import app.network.NetworkConfig
import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager
import datasource.AuthTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OAuthManagerDefinition : Function2<Scope, ParametersHolder, AuthTokenProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthTokenProvider {
        return AuthTokenProvider(p1.get<OAuthLoginPreferenceManager>(),p1.get<NetworkConfig>())
    }
}
