package app.di

import app.network.NetworkConfig
import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loginModule = module {
    single<OAuthLoginPreferenceManager> { OAuthLoginPreferenceManager(androidContext()) }
    // The Kakao sign-in's token holder, resolved once and then reused.
    single<NetworkConfig> { NetworkConfig.instance }
}
