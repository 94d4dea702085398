/*
 * State reducer for a dialog-list click. It stores the clicked dialog type and preselects the
 * controller's current type flow value as a string only for ACTION_TYPE. Every other type gets a
 * null selection.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.general.dialogList.DialogListSingleType

internal class HistoricEditionControllerOnInteractionClosure16x1(
    private val interaction: HistoricEditionInteraction?,
    private val controller: HistoricEditionController
) : (HistoricEditionState) -> HistoricEditionState {
    /**
     * Casts interaction, so it must be an OnDialogListClicked; null or any other subtype throws.
     */
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        return state.copy(
            dialogList = (interaction as HistoricEditionInteraction.OnDialogListClicked).type,
            dialogListSelected = when ((interaction as HistoricEditionInteraction.OnDialogListClicked).type) {
                DialogListSingleType.ACTION_TYPE -> {
                    (controller.typeFlow.value).toString()
                }
                else -> null
            }
        )
    }
}
