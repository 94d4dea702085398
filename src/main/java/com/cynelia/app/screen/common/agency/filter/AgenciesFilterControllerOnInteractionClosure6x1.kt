/*
 * State reducer that opens a single-choice dialog list and preselects the current filter value for
 * network or company types.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.models.general.dialogList.DialogListSingleType

internal class  AgenciesFilterControllerOnInteractionClosure6x1(
    private val interaction: AgenciesFilterInteraction,
    private val controller: AgenciesFilterController,
) : (AgenciesFilterState) -> AgenciesFilterState {

    override fun invoke(oldState: AgenciesFilterState): AgenciesFilterState {
        // The interaction must be OnDialogListClicked, or this cast throws ClassCastException.
        val type = (interaction as AgenciesFilterInteraction.OnDialogListClicked).type
        val id = when ((interaction as AgenciesFilterInteraction.OnDialogListClicked).type) {
            // The filter value becomes text through the template; for example a network of 7 gives
            // a selected id of "7".
            DialogListSingleType.NETWORK -> "${controller.filters.network}"
            DialogListSingleType.COMPANY -> "${controller.filters.company}"
            else -> null
        }
        return oldState.copy(
            dialogList = type,
            dialogListSelected = id,
        )
    }
}
