/*
 * Collector that reacts to the catalog load status. SUCCESS cancels the controller's catalogJob.
 * ERROR waits two seconds and then calls fetchAllCatalogsUseCase again. Any other status is
 * ignored.
 */
package com.cynelia.app.screen

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CatalogStatusCollector(
    private val controller: ApplicationController,
) : FlowCollector<ApplicationInjector.CatalogStatus> {
    override suspend fun emit(value: ApplicationInjector.CatalogStatus) {
        println("lifecycle SplashController catalog loaded: $value")
        when (value) {
            ApplicationInjector.CatalogStatus.SUCCESS -> {
                // catalogJob may be null, in which case nothing is cancelled.
                controller.catalogJob?.cancel()
            }
            ApplicationInjector.CatalogStatus.ERROR -> {
                // Retry the catalog download after a short pause
                delay(2000)
                controller.fetchAllCatalogsUseCase.invoke()
            }
            else -> {}
        }
    }
}
