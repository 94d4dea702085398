/*
 * Suspending action that emits the controller's current filters into the injector's shared filter
 * flow, reading them at invocation time rather than at construction.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.screen.common.injectors.AgencyInjector
import kotlinx.coroutines.CoroutineScope

internal class AgenciesFilterControllerOnInteractionClosure2x1(
    private val controller: AgenciesFilterController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AgencyInjector.mutableFilterFlow.emit(controller.filters)
    }
}
