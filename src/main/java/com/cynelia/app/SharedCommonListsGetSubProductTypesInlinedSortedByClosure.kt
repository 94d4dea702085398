/*
 * Orders GetLabelsByProperty items by raw name using String order, so uppercase ASCII letters sort
 * before lowercase ones.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetSubProductTypesInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as GetLabelsByProperty).name, (o2 as GetLabelsByProperty).name)
    }
}
