/*
 * Wraps useCase.fetchCustomTagsUseCase as a suspend function of a CoroutineScope, ignoring the
 * scope and passing its Boolean through.
 */
package com.cynelia.app.useCases.catalog.fetch

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCatalogsUseCaseGetCatalogsClosure1x12(
    private val useCase: FetchAllCatalogsUseCase
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = useCase.fetchCustomTagsUseCase()
}
