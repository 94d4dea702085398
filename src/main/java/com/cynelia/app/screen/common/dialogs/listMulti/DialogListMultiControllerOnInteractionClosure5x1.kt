package com.cynelia.app.screen.common.dialogs.listMulti

import com.cynelia.app.models.common.Choice
import kotlinx.coroutines.CoroutineScope

internal class DialogListMultiControllerOnInteractionClosure5x1(
    private val controller: DialogListMultiController,
    private val listItem: List<Choice>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The kept selection follows listItem's order, not the old selection order, and drops choices
     * no longer listed; an empty listItem clears the selection.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the list and keeps only the selected choices that are still in it
        controller.updateState { state ->
            state.copy(selected = listItem.filter { controller.listSelected.contains(it) }, list = listItem)
        }
    }
}
