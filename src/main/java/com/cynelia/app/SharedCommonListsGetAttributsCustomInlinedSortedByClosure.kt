/*
 * Orders CustomTags by name with surrounding whitespace trimmed and case kept; a null name, if
 * allowed, would compare as "null".
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.catalog.CustomTags
import kotlin.comparisons.compareValues

class SharedCommonListsGetAttributsCustomInlinedSortedByClosure<T> : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return compareValues(
            (p0 as CustomTags).name.toString().trim(),
            (p1 as CustomTags).name.toString().trim()
        )
    }
}
