/*
 * Suspend block that stores a finished agency load in controller state, setting agencies, counter
 * and inProgress false within one updateState copy.
 */
package com.cynelia.app.screen.common.agency

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.models.agency.AgencyList
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope

internal class AgenciesControllerDisplayAgenciesClosure3(
    private val controller: AgenciesController,
    private val agencyList: List<Agency>,
    private val updatedStateList: List<AgencyList>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                counter = ApplicationInjector.getCounter(agencyList.size),
                agencies = updatedStateList,
                inProgress = false,
            )
        }
    }
}
