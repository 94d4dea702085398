/*
 * Provides one shared String callback that ignores its argument entirely.
 */
package com.cynelia.app.android.ui.component.form

internal object ComposableSingletonsGridViewKtClosure2x1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
