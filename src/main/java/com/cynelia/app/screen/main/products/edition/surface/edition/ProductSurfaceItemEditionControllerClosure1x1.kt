package com.cynelia.app.screen.main.products.edition.surface.edition

import com.cynelia.app.datas.model.db.common.Areas

/**
 * Takes a triple of an optional area, an area unit and a measure unit, loads them into the
 * controller, then rebuilds its form.
 */
internal class ProductSurfaceItemEditionControllerClosure1x1(
    private val controller: ProductSurfaceItemEditionController
) : suspend (Triple<Areas?, String, String>) -> Unit {

    override suspend fun invoke(areasInfo: Triple<Areas?, String, String>) {
        val first = areasInfo.first
        // A null area keeps the controller's current one. An area with id -1 is stored as a copy
        // with id -2. Any other area is used as is.
        controller.areas = when {
            first == null -> controller.areas
            first.id == -1 -> first.copy(id = -2)
            else -> first
        }
        controller.unitOfArea = areasInfo.second
        controller.unitOfMeasure = areasInfo.third
        // Reads comments from controller.areas after the assignment above, so a null input reuses
        // the comments of the kept area.
        controller.blocComments = controller.languageController.initialize(controller.areas.comments)
        // The header shows the delete action only when a non-null area was passed in; otherwise
        // its action list is emptied.
        controller.updateState { state ->
            state.copy(headerData = state.headerData.copy(actions = if (areasInfo.first == null) emptyList() else listOf(controller.actionDelete)))
        }
        // These run after the fields above are assigned, so the rebuilt items and initialize see
        // the new area, units and comments.
        controller.listItems = controller.listItems()
        controller.initialize()
    }
}
