/*
 * Holds three button flags, each with a click callback; the defaults are false and a no-op.
 */
package com.cynelia.app.android.ui.component

data class ButtonsTopRightOptions(
    val trash:Boolean = false,
    val trashClick:()->Unit = {},
    val basket:Boolean = false,
    val basketClick:()->Unit = {},
    val bookmark:Boolean = false,
    val bookmarkClick:()->Unit = {}
)
