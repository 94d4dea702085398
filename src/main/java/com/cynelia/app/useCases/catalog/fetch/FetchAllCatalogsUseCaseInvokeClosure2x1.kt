/*
 * Emits ERROR on ApplicationInjector.mutableCatalogFlow whatever happens, holding no captured
 * state and never reading the scope argument.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseInvokeClosure2x1 internal constructor() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApplicationInjector.mutableCatalogFlow.emit(ApplicationInjector.CatalogStatus.ERROR)
    }
}
