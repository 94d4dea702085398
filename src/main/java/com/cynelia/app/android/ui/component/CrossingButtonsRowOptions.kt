/*
 * Pairs an on/off flag with a click callback for a left button and a right button.
 */
package com.cynelia.app.android.ui.component

data class CrossingButtonsRowOptions(
    val leftState: Boolean,
    val rightState: Boolean,
    val onClickLeft: () -> Unit,
    val onClickRight: () -> Unit,
)
