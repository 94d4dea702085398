/*
 * Orders Proximity entries by the catalog label looked up for each typeId, not by the typeId
 * number itself.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.datas.model.db.product.Proximity
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.PickerType

import kotlin.comparisons.compareValues

class ProductGeneralControllerListItemsProximityInlinedSortedByClosure : Comparator<Proximity> {
    /**
     * Both labels are looked up again on every comparison. If a label is null, compareValues puts
     * it before any non-null label.
     */
    override fun compare(a: Proximity, b: Proximity): Int = compareValues(
        CatalogList.getLabel(PickerType.PROXIMITY, a.typeId),
        CatalogList.getLabel(PickerType.PROXIMITY, b.typeId)
    )
}
