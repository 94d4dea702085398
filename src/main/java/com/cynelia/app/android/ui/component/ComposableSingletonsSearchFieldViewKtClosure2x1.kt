/*
 * Accepts each new text and discards it.
 */
package com.cynelia.app.android.ui.component

/**
 * The samples' change callback: a sample has nobody to tell.
 */
internal object ComposableSingletonsSearchFieldViewKtClosure2x1 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
