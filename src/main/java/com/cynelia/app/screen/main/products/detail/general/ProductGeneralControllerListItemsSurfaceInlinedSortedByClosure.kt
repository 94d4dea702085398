/*
 * Orders Areas by floorId in its natural order, so lower floor ids come first.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.datas.model.db.common.Areas

import kotlin.comparisons.compareValues

class ProductGeneralControllerListItemsSurfaceInlinedSortedByClosure : Comparator<Areas> {
    override fun compare(a: Areas, b: Areas): Int {
        return compareValues(a.floorId, b.floorId)
    }
}
