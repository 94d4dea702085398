/*
 * Orders GetLabelsByProperty items by name case-sensitively, so "Zone" sorts before "area" in
 * plain String order.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetConditionsInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as GetLabelsByProperty).name , (p1 as GetLabelsByProperty).name )
    }
}
