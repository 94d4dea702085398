/*
 * Maps a captured Boolean fetch result to a catalog status and emits it on
 * ApplicationInjector.mutableCatalogFlow; invoke suspends for the duration of that emit.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseInvokeClosure1x2 internal constructor(
    private val result: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApplicationInjector.mutableCatalogFlow.emit(
            if (result) {
                ApplicationInjector.CatalogStatus.SUCCESS
            } else {
                ApplicationInjector.CatalogStatus.ERROR
            },
        )
    }
}
