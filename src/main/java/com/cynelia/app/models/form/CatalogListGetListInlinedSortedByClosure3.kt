/*
 * Orders elements cast to Choice by name with a case-sensitive comparison, so "Zebra" sorts before
 * "apple".
 */
package com.cynelia.app.models.form

import com.cynelia.app.models.common.Choice
import java.util.Comparator
import kotlin.comparisons.compareValues

class CatalogListGetListInlinedSortedByClosure3<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Choice).name, (b as Choice).name)
}
