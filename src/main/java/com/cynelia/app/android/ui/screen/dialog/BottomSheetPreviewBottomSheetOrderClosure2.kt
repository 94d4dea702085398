/*
 * A single shared callback instance; calling it does nothing.
 */
package com.cynelia.app.android.ui.screen.dialog

internal object BottomSheetPreviewBottomSheetOrderClosure2 : () -> Unit {

    override fun invoke() { }

}
