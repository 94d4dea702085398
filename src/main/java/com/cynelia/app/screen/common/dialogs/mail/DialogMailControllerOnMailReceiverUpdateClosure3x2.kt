/*
 * Suspend block that hands updateState a reducer copying the state it receives with listItems set
 * from the controller's createListBlocs.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerOnMailReceiverUpdateClosure3x2(
    private val controller: DialogMailController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(listItems = controller.createListBlocs())
        }
    }
}
