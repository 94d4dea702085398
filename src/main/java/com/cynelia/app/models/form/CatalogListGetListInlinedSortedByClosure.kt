/*
 * Orders elements by their Choice name using compareValues; any element that is not a Choice makes
 * the cast throw.
 */
package com.cynelia.app.models.form

import com.cynelia.app.models.common.Choice
import java.util.Comparator
import kotlin.comparisons.compareValues

class CatalogListGetListInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Choice).name, (b as Choice).name)
}
