/*
 * Passes each city location item's data to controller.updateLocationItems and returns the item
 * unchanged.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.form.item.FormLocation

class BookEditionControllerListItemsPropertyCityFlowItemClosure(
    private val controller: BookEditionController
) : (FormLocation) -> FormLocation {
    override fun invoke(cityItem: FormLocation): FormLocation {
        controller.updateLocationItems(cityItem.data)
        return cityItem
    }
}
