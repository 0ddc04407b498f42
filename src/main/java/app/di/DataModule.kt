/*
 * Registers the data-layer singletons with Koin; dataModule wraps the DataModuleDefinitions block,
 * which binds five types to their definition objects.
 */
package app.di

import datasource.AuthLocalDataSource
import datasource.LocalDataSource
import app.user.AuthRemoteDataSource
import app.user.CourseCache
import app.user.CourseSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 데이터 계층 [Module] 구성을 모아놓은 객체  
 */
object DataModule {
  object DataModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
      // Each single is keyed by its type argument, not by the class the definition returns, and is
      // built once on first lookup.
      p1.single<CourseCache>(definition = PrefsRepositoryDefinition)
      p1.single<CourseSource>(definition = LocalRepositoryDefinition)
      p1.single<LocalDataSource>(definition = PlayerManagerDefinition)
      p1.single<AuthRemoteDataSource>(definition = SocialApiRepositoryDefinition)
      p1.single<AuthLocalDataSource>(definition = OAuthManagerDefinition)
    }
  }
  /**
   * [DataModule] 모듈 선언 
   */
  val dataModule: Module = module(moduleDeclaration = DataModuleDefinitions)
}
