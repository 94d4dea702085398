package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.general.dialogList.DialogListMultiType

/**
 * State update that opens the multi-value dialog-list picker.
 *
 * Inspects the [DialogListMultiType] on the interaction and fills both
 * [RequestEditionState.dialogListMultiSelected] and [RequestEditionState.dialogListMultiDisabled] with
 * the ids currently picked for that type, as Strings.
 */
internal class RequestEditionControllerOnInteractionClosure15x1(private val interaction: RequestEditionInteraction, private val controller: RequestEditionController) : (RequestEditionState) -> RequestEditionState {
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        // The cast throws ClassCastException unless the interaction is OnDialogListMultiClicked.
        val type = (interaction as RequestEditionInteraction.OnDialogListMultiClicked).type
        // Each id goes through toInt() before toString(), so a numeric 12.0 becomes "12" and any
        // fraction is dropped. Types not listed get an empty list.
        val labels = when ((interaction as RequestEditionInteraction.OnDialogListMultiClicked).type) {
            DialogListMultiType.PRODUCT_SERVICES -> controller.currentServicesIds.map { it.toInt().toString() }
            DialogListMultiType.TAGS -> controller.currentTagsIds.map { it.toInt().toString() }
            DialogListMultiType.ATTRIBUTS_CUSTOM -> controller.currentCustomTagsIds.map { it.toInt().toString() }
            DialogListMultiType.PRODUCT_TYPES -> controller.currentTypesIds.map { it.toInt().toString() }
            DialogListMultiType.PRODUCT_ACTIVITIES -> controller.currentActivitiesIds.map { it.toInt().toString() }
            DialogListMultiType.PROXIMITIES -> controller.currentProximitiesIds.map { it.toInt().toString() }
            else -> listOf()
        }
        // This mapping has no PRODUCT_ACTIVITIES branch. For that type dialogListMultiSelected holds the
        // current activity ids while dialogListMultiDisabled is empty.
        val ids = when ((interaction as RequestEditionInteraction.OnDialogListMultiClicked).type) {
            DialogListMultiType.PRODUCT_SERVICES -> controller.currentServicesIds.map { it.toInt().toString() }
            DialogListMultiType.TAGS -> controller.currentTagsIds.map { it.toInt().toString() }
            DialogListMultiType.ATTRIBUTS_CUSTOM -> controller.currentCustomTagsIds.map { it.toInt().toString() }
            DialogListMultiType.PRODUCT_TYPES -> controller.currentTypesIds.map { it.toInt().toString() }
            DialogListMultiType.PROXIMITIES -> controller.currentProximitiesIds.map { it.toInt().toString() }
            else -> listOf()
        }
        return requestEditionState.copy(
            dialogListMulti = type,
            dialogListMultiSelected = labels,
            dialogListMultiDisabled = ids
        )
    }
}
