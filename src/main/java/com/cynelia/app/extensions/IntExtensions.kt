/*
 * Helpers for nullable integers: string conversion, price formatting that blanks zero, and a lower
 * bound with an offset.
 */
package com.cynelia.app.extensions

import com.cynelia.app.screen.main.products.ProductInjector
import kotlin.math.min

fun Int?.toStringOrNull(): String? {
    return this?.toString()
}

fun Int?.formatToString(): String {
    return this?.let { if (it == 0) "" else ProductInjector.priceFormat(price = it.toDouble(),nbDigits = 0) } ?: ""
}

fun Int?.rangeMax(min:Int,offset:Int): Int {
    // With min 5 and offset 10, null or 5 gives 15 and 8 gives 8; if min + offset would exceed
    // Int.MAX_VALUE, the result is Int.MAX_VALUE.
    return if (this != null && this>min) this else if (min<Int.MAX_VALUE-offset) min(min+offset, Int.MAX_VALUE) else Int.MAX_VALUE
}
