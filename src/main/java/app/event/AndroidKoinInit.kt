/*
 * Startup step run against the Koin scope. It first registers the application as a single
 * definition, then loads six application modules. Because it is a Function1, an instance can be
 * passed wherever a function taking AndroidKoinScope is expected.
 */
package app.event

import app.di.DataModule
import app.di.DataModule2
import app.di.LoginModule
import app.di.NetworkModule
import app.di.RepositoryModule
import app.di.ViewModelModule
import app.di2.module
import logger.Level
import modules.Options
import net.sysalin.smartlearning.android.SysaLinApp
import start.AndroidKoinScope
import time.measureDuration

class AndroidKoinInit(private val application: SysaLinApp) : Function1<AndroidKoinScope, Unit> {
    override fun invoke(scope: AndroidKoinScope) {
        // inject Android context
        val androidContext = application
        if (scope.koin.logger.isAt(Level.INFO))
            scope.koin.logger.info("[init] declare Android Context")

        // One-off module with an unqualified single whose definition always returns this
        // application instance. It is loaded before the other modules.
        val collection = listOf(module { single(
                qualifier =null,
                definition ={
                    androidContext
                }, options = Options(false,false))
            })
        scope.koin.loadModules(collection)

        val collection1 = listOf(
            NetworkModule.networkModule,
            DataModule2.dataModule,
            DataModule.dataModule,
            ViewModelModule.viewModelModule,
            LoginModule.loginModule,
            RepositoryModule.repositoryModule)

        if (scope.koin.logger.isAt(Level.INFO)) {
            // The load is timed and counted only when INFO logging is on; otherwise the same
            // modules load untimed.
            val time = measureDuration {
                scope.koin.loadModules(collection1)
            }
            // Sums the definitions of every scope definition in the registry, so the count also
            // includes the context module loaded earlier.
            val size = scope.koin.scopeRegistry._scopeDefinitions.values.map { it.definitions.size }.sum()
            scope.koin.logger.info("loaded $size definitions - $time ms")
        } else {
            scope.koin.loadModules(collection1)
        }
    }
}
