/*
 * Handles each dialog interaction by calling into the controller. Line selection and close become
 * events, and text changes start a search on the trimmed text. Flag interactions open or close the
 * country list, or change controller.countryCode and rerun controller.currentSearch with true as
 * the second argument. State updates are launched on uiDispatcher in controller.scope. countryCode
 * is assigned directly in the calling coroutine, before any launch.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.dialogs.location.DialogLocationEvent.LineClicked
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnClose
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnFlagClear
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnFlagClicked
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnFlagDismissed
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnFlagSelected
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnLineSelected
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction.OnTextChange
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DialogLocationControllerOnInteractionClosure(
    private val interaction: DialogLocationInteraction,
    private val controller: DialogLocationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {

        when (interaction) {

            is OnLineSelected -> controller.sendEvent { LineClicked(interaction.item) }
            is OnTextChange -> controller.doSearch(interaction.text.trim())
            OnClose -> controller.sendEvent { DialogLocationEvent.Close }
            is OnFlagClicked -> {
                // Opens the country list with the current countryCode preselected.
                controller.scope.launch(uiDispatcher) {
                    controller.updateState { state ->
                        state.copy(
                            dialogList = DialogListSingleType.COUNTRIES,
                            dialogListSelected = controller.countryCode
                        )
                    }
                }
            }

            // Only hides the country list; countryCode and the search stay as they are.
            OnFlagDismissed -> {
                controller.scope.launch(uiDispatcher) {
                    controller.updateState { state ->
                        state.copy(
                            dialogList = null
                        )
                    }
                }
            }

            is OnFlagSelected -> {

                // The new code is stored before the launch, so both the state copy and the
                // following doSearch read it.
                controller.countryCode = controller.getFlagIconUrl(interaction.id, controller.defaultCode)
                controller.scope.launch(uiDispatcher) {

                    // Shows the new code as the icon value and closes the country list in the same
                    // update.
                    controller.updateState { state ->
                        state.copy(
                            countryCodeIcon = controller.countryCode,
                            dialogList = null
                        )
                    }
                }
                // Repeats the last search that reached its result state, now against the newly
                // chosen country.
                controller.doSearch(controller.currentSearch, true)
            }

            is OnFlagClear -> {

                // Resets to firstCode without launching a state update; only the search below is
                // rerun.
                controller.countryCode = controller.firstCode
                controller.doSearch(controller.currentSearch, true)
            }
        }
    }
}
