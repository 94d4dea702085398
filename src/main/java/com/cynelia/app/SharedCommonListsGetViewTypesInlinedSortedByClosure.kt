/*
 * Ranks GetLabelsByProperty items by name with no trimming or case folding, so " b" comes before
 * "a".
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetViewTypesInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as GetLabelsByProperty).name, (p1 as GetLabelsByProperty).name)
    }
}
