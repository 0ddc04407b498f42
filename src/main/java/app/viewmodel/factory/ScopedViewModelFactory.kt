/*
 * Factory that gets the view model from the scope by the definition's qualifier, parameters and
 * extras producer. modelClass is used only for the unchecked cast.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import scoping.Scope

import definitions.ViewModelDefinition

class ScopedViewModelFactory<T : ViewModel> internal constructor(
        private val scope: Scope,
        private val definition: ViewModelDefinition<T>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.get(definition.qualifier, definition.parameters, definition.extrasProducer) as T
}
