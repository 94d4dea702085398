package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.general.dialogList.DialogListSingleType

/**
 * State update that opens the single-value dialog-list picker.
 *
 * Inspects the [DialogListSingleType] on the interaction, then maps the
 * current controller field to its String representation. For the sub-origin,
 * sub-category and sub-type pickers it also fills the values list with the
 * ids filtered against the current parent selection; otherwise that list is
 * empty.
 */
internal class RequestEditionControllerOnInteractionClosure13x1(private val interaction: RequestEditionInteraction, private val controller: RequestEditionController) : (RequestEditionState) -> RequestEditionState {
    override fun invoke(requestEditionState: RequestEditionState): RequestEditionState {
        // The cast throws ClassCastException unless the interaction is OnDialogListClicked, so
        // this update must only be built for that interaction.
        val type = (interaction as RequestEditionInteraction.OnDialogListClicked).type
        // Types not listed give a null dialogListSelected. A null field of a listed type becomes the
        // string "null" through toString(), not a null value.
        val value = when ((interaction as RequestEditionInteraction.OnDialogListClicked).type) {
            DialogListSingleType.CO_AGENCY -> controller.request.agencyCoId.toString()
            DialogListSingleType.EDITION_ORIGIN -> controller.search.originId.toString()
            DialogListSingleType.SUB_ORIGIN -> controller.search.suboriginId.toString()
            DialogListSingleType.AGREEMENT -> controller.agreement.typeId.toString()
            DialogListSingleType.COUNTRIES -> controller.search.country.toString()
            DialogListSingleType.CATEGORIES -> controller.search.categoryId.toString()
            DialogListSingleType.SUB_CATEGORIES -> controller.search.subcategoryId.toString()
            DialogListSingleType.SUB_TYPE -> controller.search.subtypeId.toString()
            DialogListSingleType.COMPARE_SYMBOL -> controller.comparatorSymbol.toString()
            DialogListSingleType.COMPARE_TYPE -> controller.comparatorType.toString()
            DialogListSingleType.COMPARE_SYMBOL_FLOOR -> controller.search.floorEqual.toString()
            DialogListSingleType.FLOOR -> controller.search.floorId.toString()
            DialogListSingleType.AREA -> controller.search.areaUnitId.toString()
            DialogListSingleType.DEVISE -> controller.search.priceCurrency.toString()
            DialogListSingleType.CONDITION -> controller.search.conditionId.toString()
            DialogListSingleType.AVAILABILITY -> controller.search.availabilityId.toString()
            DialogListSingleType.VIEW_TYPE -> controller.search.viewTypeId.toString()
            DialogListSingleType.VIEW_LANDSCAPE -> controller.search.viewId.toString()
            DialogListSingleType.STANDING -> controller.search.standingId.toString()
            else -> null
        }
        val values = when ((interaction as RequestEditionInteraction.OnDialogListClicked).type) {
            //SubOrigin ids not belonging to the current origin
            DialogListSingleType.SUB_ORIGIN -> SharedCommon.Lists.listSubOrigins.filter {
                // Sub-origins with a null originId are always dropped, whatever origin is
                // selected.
                it.originId != null && it.originId != controller.search.originId
            }.map { it.id.toString() }
            //SubCategory ids not belonging to the current category
            DialogListSingleType.SUB_CATEGORIES -> controller.getLabelsByProperty("property_subcategory").filter {
                // A null categoryIds names no category, so that entry is kept.
                it.categoryIds?.split("|")?.contains(controller.search.categoryId.toString()) != true
            }.map { it.id.toString() }
            //SubType ids not in the current types
            DialogListSingleType.SUB_TYPE -> SharedCommon.Lists.listSubProductTypes.filter {
                // Checks on the sub-type's own id, so a sub-type whose id is in currentTypesIds is
                // left out.
                !controller.currentTypesIds.contains(it.id)
            }.map { it.id.toString() }
            else -> listOf()
        }
        // Only the three single-picker fields change; every other field of the state carries over
        // through copy.
        return requestEditionState.copy(
            dialogList = type,
            dialogListSelected = value,
            dialogListDisabled = values
        )
    }
}
