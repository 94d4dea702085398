/*
 * Holds a block's spacing: outer margins, inner top and bottom padding, corner radius and
 * background, with presets built from a 16 margin and an 8 radius.
 */
package com.cynelia.app.models.form

data class FormBlocDesign(
    val top: Int,
    val bottom: Int,
    val left: Int,
    val right: Int,
    val internalTop: Int,
    val internalBottom: Int,
    val radius: Int,
    val bgColor: ColorSet = ColorSet.Background.PRIMARY_WHITE,
) {
    /**
     * True when there is no side margin, as in full(); the other presets use 16 on each side.
     */
    val isFull: Boolean
        get() = (left == 0 && right == 0)

    companion object {
        private const val SPACE_M: Int = 16
        private const val RADIUS: Int = 8

        fun default() = FormBlocDesign(
            top = 0,
            bottom = 0,
            left = SPACE_M,
            right = SPACE_M,
            internalTop = SPACE_M,
            internalBottom = SPACE_M,
            radius = RADIUS,
        )

        // Same as default() but with a 16 top margin; bottom() mirrors it below.
        fun top() = FormBlocDesign(
            top = SPACE_M,
            bottom = 0,
            left = SPACE_M,
            right = SPACE_M,
            internalTop = SPACE_M,
            internalBottom = SPACE_M,
            radius = RADIUS,
        )

        fun bottom() = FormBlocDesign(
            top = 0,
            bottom = SPACE_M,
            left = SPACE_M,
            right = SPACE_M,
            internalTop = SPACE_M,
            internalBottom = SPACE_M,
            radius = RADIUS,
        )

        // Edge to edge with square corners, while keeping the 16 inner padding.
        fun full() = FormBlocDesign(
            top = 0,
            bottom = 0,
            left = 0,
            right = 0,
            internalTop = SPACE_M,
            internalBottom = SPACE_M,
            radius = 0,
        )
    }
}
