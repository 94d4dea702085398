/*
 * Draws a shadow in Compose: the shape's outline is built at a spread-enlarged size, blurred
 * through the framework paint's mask filter, then drawn shifted by the offsets.
 */
package com.cynelia.app.android.extensions

import android.graphics.BlurMaskFilter

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred, offset copy of [shape] behind the content as a shadow.
 */
fun Modifier.dropShadow(
    shape: Shape,
    color: Color = Color.Black.copy(0.25f),
    blur: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp
) = this.drawBehind {
    // Spread is added once per dimension from the top-left corner, e.g. 100x40 px with 8 px spread
    // gives 108x48.
    val shadowSize = Size(
        size.width + spread.toPx(),
        size.height + spread.toPx()
    )
    val shadowOutline = shape.createOutline(shadowSize, layoutDirection, this)
    val paint = Paint().apply {
        this.color = color
        // A zero blur skips the mask filter, since BlurMaskFilter rejects non-positive radii.
        if (blur.toPx() > 0) {
            this.asFrameworkPaint().apply {
                maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
        }
    }

    drawContext.canvas.apply {
        // Save and restore keep the translation from shifting later drawing.
        save()
        translate(offsetX.toPx(), offsetY.toPx())
        drawOutline(shadowOutline, paint)
        restore()
    }
}
