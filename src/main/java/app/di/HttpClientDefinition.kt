package app.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {
        // Default OkHttpClient with no interceptors or timeouts beyond the library defaults.
        return OkHttpClient()
    }
}
