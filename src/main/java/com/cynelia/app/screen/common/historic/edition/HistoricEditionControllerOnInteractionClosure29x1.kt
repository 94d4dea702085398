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
        // The interaction must be OnProductAction, or the cast throws ClassCastException.
        val item = (interaction as HistoricEditionInteraction.OnProductAction).item
        return state.copy(
            bottomAction = BottomHistoricEdition(
                productId = item.productId,
                propertyLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.property_options),
                reviewLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.review),
                reviews = listAssessmentsLabel.mapIndexed { index, label ->
                    HistoricAssessment(
                        title = label,
                        value = index
                    )
                }.toList(),
                commentLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.comment_owner),
                comment = item.comment,
                saveLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.save),
                isHistoricExist = controller.historicData.type == HistoricOpenType.PRODUCT && controller.historicData.productId == item.productId,
                deleteLabel = controller.getDictionaryLabelUseCase(Dictionary.Labels.delete_this_property),
                reviewValue = item.index?.let { value ->
                    if (value == 7) { 0 } else { value }
                },
            ),
        )
    }
}
