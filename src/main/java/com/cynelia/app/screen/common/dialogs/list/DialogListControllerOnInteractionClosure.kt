/*
 * Maps each list-dialog interaction to controller work: close, clear and allowed line clicks
 * become one-shot events, while a search rebuilds the list and finds the selected choice in it,
 * then writes both into state in one update.
 */
package com.cynelia.app.screen.common.dialogs.list

import com.cynelia.app.models.common.Choice

import kotlinx.coroutines.CoroutineScope

// Coroutine body run by the controller for a single dialog interaction.
internal class DialogListControllerOnInteractionClosure(
    private val interaction: DialogListInteraction,
    private val controller: DialogListController,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (interaction) {
            DialogListInteraction.OnClose -> {
                controller.sendEvent { DialogListEvent.Close }
            }
            is DialogListInteraction.OnLineSelected -> {
                // Clicks on ids in the controller's disabled set are dropped, so no event is sent.
                if (!controller.listDisabled.contains(interaction.id)) {
                    controller.sendEvent { DialogListEvent.LineClicked(interaction.id) }
                }
            }
            is DialogListInteraction.OnSearch -> {
                val listItem = controller.getListItems(
                    search = interaction.input,
                )
                // If the selected id is missing from the filtered results, selected stays null;
                // with duplicate ids, the last match wins.
                var selected: Choice? = null
                listItem.forEach {
                    if (it.id == controller.selected)
                        selected = it
                }
                controller.updateState { state ->
                    state.copy(
                        selected = selected,
                        list = listItem,
                    )
                }
            }
            DialogListInteraction.OnClear -> {
                controller.sendEvent { DialogListEvent.ClearSelection }
            }
        }
    }
}
