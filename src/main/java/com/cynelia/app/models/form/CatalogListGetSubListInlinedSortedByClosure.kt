/*
 * Orders GetLabelsByProperty elements by name with compareValues; every element passed in must be
 * a GetLabelsByProperty or the cast throws.
 */
package com.cynelia.app.models.form

import com.cynelia.app.db.GetLabelsByProperty
import java.util.Comparator
import kotlin.comparisons.compareValues

class CatalogListGetSubListInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as GetLabelsByProperty).name, (b as GetLabelsByProperty).name)
}
