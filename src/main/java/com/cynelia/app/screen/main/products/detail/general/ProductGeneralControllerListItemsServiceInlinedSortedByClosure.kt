/*
 * Orders Service entries by their catalog label for the SERVICE picker type, not by raw typeId.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.datas.model.db.product.Service
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.PickerType

import kotlin.comparisons.compareValues

class ProductGeneralControllerListItemsServiceInlinedSortedByClosure : Comparator<Service> {
    /**
     * Labels are fetched on every call. A null label, if one occurs, sorts ahead of non-null
     * labels.
     */
    override fun compare(a: Service, b: Service): Int = compareValues(
        CatalogList.getLabel(PickerType.SERVICE, a.typeId),
        CatalogList.getLabel(PickerType.SERVICE, b.typeId)
    )
}
