/*
 * This factory makes view models with a saved state through a scope. The constructor fails with an
 * error if the definition has no owner, and the definition's defaultArgs seed each
 * SavedStateHandle. create passes scope.get the qualifier, the parameters and a lambda. That
 * lambda wraps the handle and the extras values in a SavedStateViewModel. The result is cast,
 * without a check, to the requested type.
 */
package app.viewmodel.factory

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import params.CreationExtras

import scoping.Scope

import definitions.ViewModelDefinition

import savedstate.SavedStateViewModel

class ScopedSavedStateViewModelFactory<T : ViewModel> internal constructor(
        private val scope: Scope,
        private val definition: ViewModelDefinition<T>
) : AbstractSavedStateViewModelFactory(
        definition.owner ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
        definition.defaultArgs
) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = scope.get(definition.qualifier, definition.parameters) {
        // Falls back to empty extras when no producer is set or it yields none.
        SavedStateViewModel(
                handle,
                (definition.extrasProducer?.invoke() ?: CreationExtras()).values
        )
    } as T
}
