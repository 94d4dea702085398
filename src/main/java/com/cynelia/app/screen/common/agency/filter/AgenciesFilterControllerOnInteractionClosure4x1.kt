/*
 * Suspending action that replaces the list in the controller's state with the blocs captured at
 * construction, keeping every other state field as it was.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.models.contact.UpdateBloc
import kotlinx.coroutines.CoroutineScope

internal class AgenciesFilterControllerOnInteractionClosure4x1(
    private val controller: AgenciesFilterController,
    private val listBlocs: List<UpdateBloc>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The copy leaves dialogList untouched, unlike the variants that also clear it.
        controller.updateState { oldState ->
            oldState.copy(
                list = listBlocs,
            )
        }
    }
}
