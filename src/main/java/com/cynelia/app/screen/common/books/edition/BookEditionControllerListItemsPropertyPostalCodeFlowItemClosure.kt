/*
 * Postal code counterpart of the city mapping: each item's data goes to
 * controller.updateLocationItems, and the same item is returned.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.form.item.FormLocation

class BookEditionControllerListItemsPropertyPostalCodeFlowItemClosure(
    private val controller: BookEditionController
) : (FormLocation) -> FormLocation {
    override fun invoke(postalCodeItem: FormLocation): FormLocation {
        controller.updateLocationItems(postalCodeItem.data)
        return postalCodeItem
    }
}
