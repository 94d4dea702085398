package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.screen.ApplicationInjector

import kotlinx.coroutines.CoroutineScope

// Publishes the outcome of the catalog fetch to the catalog user flow.
internal class FetchAllCatalogsUseCaseInvokeClosure3x2(
    private val result: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Maps the boolean outcome to SUCCESS or ERROR so catalog user flow collectors see exactly
        // one status per fetch.
        val catalogStatus = if (result) ApplicationInjector.CatalogStatus.SUCCESS else ApplicationInjector.CatalogStatus.ERROR
        ApplicationInjector.mutableCatalogUserFlow.emit(catalogStatus)
    }
}
