/*
 * Registers the network singletons with Koin; networkModule wraps NetworkModuleDefinitions, which
 * binds the OkHttpClient, NaverApi, KakaoApi and ApiService.
 */
package app.di

import net.sysalin.smartlearning.net.ApiService
import net.sysalin.smartlearning.sns.data.api.KakaoApi
import net.sysalin.smartlearning.sns.data.api.NaverApi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 네트워크 [Module] 구성을 모아놓은 객체  
 */
object NetworkModule {
  object NetworkModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
      // NaverApiDefinition and KakaoApiDefinition look up this OkHttpClient when first built, so
      // both API clients share one instance.
      p1.single<OkHttpClient>(definition = HttpClientDefinition)
      p1.single<NaverApi>(definition = NaverApiDefinition)
      p1.single<KakaoApi>(definition = KakaoApiDefinition)
      p1.single<ApiService>(definition = ApiServiceDefinition)
    }
  }
  /**
   * [NetworkModule] 모듈 선언 
   */
  val networkModule: Module = module(moduleDeclaration = NetworkModuleDefinitions)
}
