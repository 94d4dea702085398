/*
 * Runs the use case's fetchCatalogUseCase for a locale captured at construction, returning that
 * call's Boolean; the scope is unused.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsFromStartClosure1x4 internal constructor(
    private val useCase: FetchAllCatalogsUseCase,
    private val locale: String,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return useCase.fetchCatalogUseCase(locale)
    }
}
