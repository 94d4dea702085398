/*
 * Elements must be Map.Entry objects with Number values, or the casts throw ClassCastException;
 * equal values compare as 0.
 */
package com.cynelia.app.screen.main.home.product

// Orders map entries by descending numeric value.
class ProductAllControllerGetListCountryInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(
            -((a as Map.Entry<*, *>).value as Number).toInt(),
            -((b as Map.Entry<*, *>).value as Number).toInt(),
        )
}
