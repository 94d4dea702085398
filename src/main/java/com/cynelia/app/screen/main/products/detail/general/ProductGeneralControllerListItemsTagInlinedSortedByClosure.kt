/*
 * Orders CustomTags by name text with surrounding whitespace trimmed, so leading spaces don't
 * change the order.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.datas.model.db.catalog.CustomTags

import kotlin.comparisons.compareValues

class ProductGeneralControllerListItemsTagInlinedSortedByClosure : Comparator<CustomTags> {
    override fun compare(a: CustomTags, b: CustomTags): Int {
        // The comparison uses case-sensitive String order, so "Zeta" sorts before "alpha".
        return compareValues(a.name.toString().trim(), b.name.toString().trim())
    }
}
