package app.di

import net.ServerRedirectInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {
        // Library defaults; only the local-server setting's redirect is added.
        return OkHttpClient.Builder().addInterceptor(ServerRedirectInterceptor()).build()
    }
}
