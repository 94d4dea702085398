package com.cynelia.app.android.extensions

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

/**
 * Overrides the color of a drawable.
 *
 * @param colorInt The integer value representing the new color.
 */
fun Drawable.overrideColor(colorInt: Int) {
    // mutate() gives this drawable its own state, so the recolor does not leak into other
    // drawables loaded from the same resource.
    when (val drawable = this.mutate()) {
        is GradientDrawable -> {
            drawable.setColor(colorInt)
        }

        is ShapeDrawable -> {
            drawable.paint.color = colorInt
        }

        is ColorDrawable -> {
            drawable.color = colorInt
        }

        else -> {
            // Other drawable types are left unchanged; only a message is printed.
            println("Not a valid background type")
        }
    }
}

/**
 * Overrides the corner radius of the drawable.
 *
 * @param radius The radius of the corners.
 */
fun Drawable.overrideCorners(radius: Float) {
    // Only GradientDrawable supports a corner radius here; any other type is mutated but otherwise
    // left as is.
    when (val drawable = this.mutate()) {
        is GradientDrawable -> {
            drawable.cornerRadius = radius
        }
    }
}

/**
 * Overrides the stroke color and width of the drawable.
 *
 * @param width The width of the stroke in pixels.
 * @param color The color of the stroke as an integer.
 */
fun Drawable.overrideStroke(width: Int, color: Int) {
    // A stroke is applied only to GradientDrawable; other types are ignored.
    when (val drawable = this.mutate()) {
        is GradientDrawable -> {
            drawable.setStroke(width, color)
        }
    }
}
