package com.cynelia.app

import com.cynelia.app.db.GetLabelsByProperty
import kotlin.comparisons.compareValues

class SharedCommonListsGetFloorsInlinedSortedByClosure<T> : Comparator<Any> {
    // Floors compare by numeric value; missing or empty values sort first
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues((p0 as GetLabelsByProperty).name_value?.takeIf { it.isNotEmpty() }?.toDouble(),
            (p1 as GetLabelsByProperty).name_value?.takeIf { it.isNotEmpty() }?.toDouble())
    }
}
