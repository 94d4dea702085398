package com.cynelia.app.extensions

import com.cynelia.app.Injector
import com.cynelia.app.screen.main.products.ProductInjector
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Worked example: 2.5f.roundTo(1) splits into 2 and 0.5, then 0.5 × 10 = 5, giving "2.5".
 * The parts are taken from the absolute value and the sign is written once in front; a fraction
 * that rounds up to a whole unit carries into the integer part, and the fraction is padded with
 * leading zeros to numOfDec digits, so 1.96f.roundTo(1) gives "2.0" and 1.05f.roundTo(2) "1.05".
 */
fun Float.roundTo(numOfDec: Int): String {
    val intPart = abs(this).toInt()
    val decPart = abs(this) - intPart
    val mult = 10.0.pow(numOfDec).toFloat()
    val roundedDecPart = (decPart * mult).roundToInt()
    return (if (this < 0) "-" else "") + "${intPart + roundedDecPart / mult.toInt()}." +
        (roundedDecPart % mult.toInt()).toString().padStart(numOfDec, '0')
}

/**
 * 3.0f prints "3.0" with fraction "0", so "3" is returned; a fraction that is not an integer falls
 * back to the full string.
 */
fun Float.removeDecimalIfNeed() : String {
    val string = this.toString()
    val dotIndex = string.indexOf(".")
    if (dotIndex == -1) return string
    try {
        val decimal = string.substring(dotIndex+1,string.length)
        return if (decimal.toInt() == 0) string.substring(0,dotIndex) else string
    }catch (exception:NumberFormatException) { return string }
}

fun Float.limitDecimals(maxDecimals: Int): String {
    var string = this.toString()
    // Scans backward for the last '.', giving -1 when there is none.
    val dotIndex = run {
        var index = string.length - 1
        while (index >= 0 && string[index] != '.') {
            index--
        }
        index
    }
    return when {
        maxDecimals < 1 && dotIndex >= 0 -> {
            string.substring(0, min(dotIndex, string.length))
        }

        dotIndex >= 0 -> {
            // Truncates rather than rounds, so 1.2345f with 2 gives "1.23".
            string.substring(0, min(dotIndex + 1 + maxDecimals, string.length))
        }

        else -> {
            string
        }
    }
}

fun Float?.formatFloatToString(formatForDisplay:Boolean = false): String {
    return this?.let { if (formatForDisplay) ProductInjector.priceFormat(price = this) else {
        var ret = this.toString()
        // Float.toString uses E notation for very large or small values, so this turns it into
        // plain digits.
        if (ret.contains("E")) {
            ret = Injector.Platform.toolsManager.convertFromScientificNotation(ret)
        }
        ret
    }
    } ?: ""
}


fun Float?.rangeMax(min: Float, offset:Long): Float {
    // Null or below min gives min + offset; a value equal to min is kept.
    return if (this == null || this - min < 0) min + offset else this
}
