/*
 * State reducer that opens the bottom action bloc with a single DELETE item. The item's label is
 * read from the dictionary entry delete, and the bloc title and item value are empty.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.HistoricEdition
import com.cynelia.app.storage.dictionary.Dictionary

internal class HistoricEditionControllerOnInteractionClosure2x1(
    private val controller: HistoricEditionController
) : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        // Replaces any previous actions bloc whole rather than adding to it.
        return state.copy(actions = BottomActionBloc(
            title = "",
            listItems = listOf(BottomActionItem(
                value = "",
                label = controller.getDictionaryLabelUseCase(
                    labelKey = Dictionary.Labels.delete
                ),
                type = HistoricEdition.DELETE
            ))
        ))
    }
}
