/*
 * A stateless no-op (Int) -> Unit object; the id it receives is dropped.
 */
package com.cynelia.app.android.ui.component.form

/**
 * The collapsed bloc preview's expand callback: a preview has no controller to tell.
 */
internal object ComposableSingletonsFormBlocViewKtClosure1x2 : (Int) -> Unit {
    override fun invoke(id: Int) = Unit
}
