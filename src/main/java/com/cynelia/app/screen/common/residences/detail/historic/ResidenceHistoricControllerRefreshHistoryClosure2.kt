/*
 * Replaces the blocs in the controller's state with a prepared list through updateState, while
 * copy keeps every other state field as it was.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc
import kotlinx.coroutines.CoroutineScope

internal class ResidenceHistoricControllerRefreshHistoryClosure2(
    private val controller: ResidenceHistoricController,
    private val newBlocs: List<HistoricBloc>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                blocs = newBlocs

            )
        }
    }
}
