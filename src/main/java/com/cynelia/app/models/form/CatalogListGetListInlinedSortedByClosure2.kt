/*
 * Orders SubOrigin elements by name without regard to case, so "abc" and "ABC" compare as equal.
 */
package com.cynelia.app.models.form

import com.cynelia.app.datas.model.db.catalog.SubOrigin
import java.util.Comparator
import kotlin.comparisons.compareValues

class CatalogListGetListInlinedSortedByClosure2<T> : Comparator<T> {
    /**
     * Both names are upper-cased before compareValues, so "apple" sorts before "Banana" even
     * though lowercase letters come after uppercase ones.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as SubOrigin).name.uppercase(), (b as SubOrigin).name.uppercase())
}
