package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

import kotlinx.coroutines.CoroutineScope

class RequestHistoricControllerRefreshHistoryClosure2(
    private val controller: RequestHistoricController,
    private val newBlocs: List<HistoricBloc>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the blocs and clears loading in one update, so the list and the loading flag
        // change together.
        controller.updateState { state -> state.copy(blocs = newBlocs, loading = false) }
    }
}
