/*
 * A single shared callback instance that does nothing when invoked.
 */
package com.cynelia.app.android.ui.screen.dialog

internal object BottomSheetBottomSheetClosure2x1x2x1x2x1x7 : () -> Unit {

    override fun invoke() { }

}
