/*
 * A single shared callback instance whose invocation has no effect.
 */
package com.cynelia.app.android.ui.screen.dialog

internal object BottomSheetPreviewBottomSheetOrderClosure : () -> Unit {

    override fun invoke() {}

}
