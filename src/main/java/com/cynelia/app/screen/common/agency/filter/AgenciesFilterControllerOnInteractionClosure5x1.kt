/*
 * Suspending action that writes the captured bloc list into the controller's state and sets
 * dialogList to null in the same update, so the list change and the dialog closing land together.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.models.contact.UpdateBloc
import kotlinx.coroutines.CoroutineScope

internal class AgenciesFilterControllerOnInteractionClosure5x1(
    private val controller: AgenciesFilterController,
    private val list: List<UpdateBloc>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { oldState ->
            oldState.copy(
                list = list,
                dialogList = null,
            )
        }
    }
}
