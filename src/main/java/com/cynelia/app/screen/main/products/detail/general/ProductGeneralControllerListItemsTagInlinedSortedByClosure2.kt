/*
 * Orders CustomTags by group alone, in natural order. Tags within the same group keep their input
 * order under a stable sort.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.datas.model.db.catalog.CustomTags

import kotlin.comparisons.compareValues

class ProductGeneralControllerListItemsTagInlinedSortedByClosure2 : Comparator<CustomTags> {
    override fun compare(a: CustomTags, b: CustomTags): Int {
        return compareValues(a.group, b.group)
    }
}
