/*
 * Rounds doubles to a number of decimals and formats nullable doubles as price text, giving an
 * empty string for null.
 */
package com.cynelia.app.extensions

import com.cynelia.app.screen.main.products.ProductInjector
import kotlin.math.pow
import kotlin.math.roundToInt

fun Double.roundTo(numFractionDigits: Int): Double {
    val factor = 10.0.pow(numFractionDigits)
    // For example, 1.237.roundTo(2) scales to 123.7, rounds to 124 and divides back to 1.24.
    return (this * factor).roundToInt() / factor
}

fun Double?.formatToString(nbDigits: Int = 2,emptyIfZero:Boolean = false): String {
    return this?.let { baseDouble ->
        if (baseDouble == 0.0 && emptyIfZero) ""
        else ProductInjector.priceFormat(price = baseDouble,nbDigits = nbDigits)
    } ?: ""
}
