/*
 * Compares GetLabelsByProperty entries by uppercased name, so "b" and "B" tie; any other argument
 * type fails the cast.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetReferralsInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as GetLabelsByProperty).name.uppercase(), (o2 as GetLabelsByProperty).name.uppercase())
    }
}
