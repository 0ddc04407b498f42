package app.di

import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import v5.g_2
import v5.i_2

val loginModule = module {
    single<OAuthLoginPreferenceManager> { OAuthLoginPreferenceManager(androidContext()) }
    // Resolved lazily on first request and then reused, so the value read from i_2.c.a() is
    // captured once.
    single<g_2> { i_2.c.a().a_5 }
}
