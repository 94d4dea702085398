/*
 * Sorts GetLabelsByProperty items by exact name; equal names return 0, so a stable sort keeps
 * their relative order.
 */
package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetTagsInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as GetLabelsByProperty).name, (p1 as GetLabelsByProperty).name)
    }
}
