package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Gets the view model of [clazz] from the store of the owner, creating it from this Koin's root
 * scope if the store has none; a qualifier keeps its own instance apart in the store.
 */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Koin.resolveViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    val storeOwner = owner().storeOwner
    // The factory creates the instance from the root scope, never from a scope of the owner.
    val factory = getViewModelFactory(storeOwner, clazz, qualifier, parameters, state, scopeRegistry.rootScope)
    val provider = ViewModelProvider(storeOwner, factory)
    // The qualifier's value is the store key, so each qualifier gets its own instance. Without
    // one, the class's default key is used.
    return if (qualifier != null) provider.get(qualifier.value, clazz.java) else provider.get(clazz.java)
}
