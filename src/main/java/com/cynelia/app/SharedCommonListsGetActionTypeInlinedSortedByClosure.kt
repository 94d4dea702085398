/*
 * Orders GetLabelsByProperty items by name compared in uppercase, so letter case does not affect
 * their order; other argument types fail the casts.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetActionTypeInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o1 as GetLabelsByProperty).name.uppercase(),
            (o2 as GetLabelsByProperty).name.uppercase()
        )
    }
}
