/*
 * Orders Choice elements by name without regard to case, comparing upper-cased names, so "apple"
 * sorts before "Banana".
 */
package com.cynelia.app.models.form

import com.cynelia.app.models.common.Choice
import java.util.Comparator
import kotlin.comparisons.compareValues

class CatalogListGetListInlinedSortedByClosure4<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Choice).name.uppercase(), (b as Choice).name.uppercase())
}
