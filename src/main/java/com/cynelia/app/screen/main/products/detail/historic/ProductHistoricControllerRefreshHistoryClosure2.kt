package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes a state update that replaces the blocs with the captured list and clears the loading
 * flag, ending a history refresh. The scope parameter is not used.
 */
internal class ProductHistoricControllerRefreshHistoryClosure2(
    private val controller: ProductHistoricController,
    private val newBlocs: List<HistoricBloc>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState(
            stateProvider = { state ->
                state.copy(
                    blocs = newBlocs,
                    loading = false
                )
            }
        )
    }
}
