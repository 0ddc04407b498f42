package net.sysalin.smartlearning.ui.main.library

import kotlinx.coroutines.CoroutineScope

/** Builds the library filter's subject and teacher chips from the downloaded courses. */
class FilterDataLoader(private val filter: LibraryViewModel.LibraryFilter) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        filter.makeFilterData()
    }
}
