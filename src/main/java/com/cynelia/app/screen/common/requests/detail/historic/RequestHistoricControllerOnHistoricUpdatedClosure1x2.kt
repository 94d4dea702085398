/*
 * Suspending block, run with a coroutine scope, that replaces only the blocs in the controller's
 * state with the list captured at construction; other state fields are carried over by copy.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

import kotlinx.coroutines.CoroutineScope

class RequestHistoricControllerOnHistoricUpdatedClosure1x2(
    private val controller: RequestHistoricController,
    private val newBlocs: List<HistoricBloc>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(blocs = newBlocs) }
    }
}
