/*
 * Suspending block that replaces the blocs in the controller's state with a given list through
 * updateState when it runs in a coroutine scope.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

import kotlinx.coroutines.CoroutineScope

internal class ContactHistoricControllerRefreshHistoryClosure2(
    private val controller: ContactHistoricController,
    private val newBlocs: List<HistoricBloc>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(blocs = newBlocs) }
    }
}
