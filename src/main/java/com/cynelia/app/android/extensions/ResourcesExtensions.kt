package com.cynelia.app.android.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Color

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

// Resources dps
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

// Resources sps
val Int.sp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

// Resources dps
val Int.dpf: Float
    get() = this * Resources.getSystem().displayMetrics.density

// Resources sps
val Int.spf: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

/**
 * Remainder is -1 for negative odd numbers, so testing against zero covers both signs.
 */
fun Int.isOdd(): Boolean {
    return this % 2 != 0
}

/**
 * Convert the ressources to a colorInt
 *
 * @return Int [Color.BLACK] Default color
 */
fun @receiver:ColorRes Int.asColor(context: Context?): Int {
    // With no context the color cannot be resolved, so black is returned.
    return if (context != null) {
        ContextCompat.getColor(context, this)
    } else {
        Color.BLACK
    }
}

/**
 * Detects if the provided color is dark
 */
fun Int.isDark() = ColorUtils.calculateLuminance(this) < 0.5

/**
 * Convert a dimension resource
 *
 * @param context: [Context] used to resolve the resource
 *
 * @return Int
 */
fun @receiver:DimenRes Int.getDimension(context: Context) =
    context.resources.getDimensionPixelOffset(this)

/**
 * Convert an integer resource
 *
 * @param context: [Context] used to resolve the resource
 *
 * @return Int
 */
fun @receiver:IntegerRes Int.getInteger(context: Context) =
    context.resources.getInteger(this)

/**
 * Retrieves the screen width in pixels.
 *
 * @return The screen width in pixels.
 */
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Retrieves the height of the screen in pixels.
 *
 * @return The height of the screen in pixels.
 */
val screenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels
