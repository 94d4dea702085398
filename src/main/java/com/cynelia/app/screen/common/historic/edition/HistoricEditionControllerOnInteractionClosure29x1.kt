/*
 * Builds the bottom action sheet for one product from an OnProductAction interaction. Its labels
 * come from the controller's dictionary lookup and its assessments from the given label list, and
 * the sheet is stored in actionsProduct.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricAssessment
import com.cynelia.app.models.common.historic.HistoricOpenType
import com.cynelia.app.models.general.bottomAction.BottomHistoricEdition
import com.cynelia.app.storage.dictionary.Dictionary

internal class HistoricEditionControllerOnInteractionClosure29x1(
    private val interaction: HistoricEditionInteraction,
    private val controller: HistoricEditionController,
    private val listAssessmentsLabel: List<String>,
) : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        // The cast throws ClassCastException unless the interaction is OnProductAction.
        val item = (interaction as HistoricEditionInteraction.OnProductAction).item
        // Each assessment takes its list position as stars, so labels ["a","b","c"] give 0, 1 and
        // 2. Delete is disabled only when the history was opened for a product with this same
        // productId. For selected, index 7 becomes 0, other values pass through, and a null index
        // stays null.
        return state.copy(
            actionsProduct = BottomHistoricEdition(
                productId = item.productId,
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.property_options),
                assessmentLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.review),
                listAssessments = listAssessmentsLabel.mapIndexed { index, label ->
                    HistoricAssessment(
                        label = label,
                        stars = index
                    )
                }.toList(),
                commentPlaceHolder = controller.getDictionaryLabelUseCase(Dictionary.Labels.comment_owner),
                comment = item.comment,
                saveLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.save),
                deleteDisabled = controller.historicData.type == HistoricOpenType.PRODUCT && controller.historicData.productId == item.productId,
                deleteProductLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.delete_this_property),
                selected = item.index?.let { value ->
                    if (value == 7) { 0 } else { value }
                },
            ),
        )
    }
}
