/*
 * Sorts GetLabelsByProperty entries by uppercased name, so "abc" and "ABC" compare equal; both
 * arguments must be GetLabelsByProperty.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetAgreementsInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o1 as GetLabelsByProperty).name.uppercase(),
            (o2 as GetLabelsByProperty).name.uppercase()
        )
    }
}
