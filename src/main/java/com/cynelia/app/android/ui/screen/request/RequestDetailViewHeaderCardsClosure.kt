/*
 * Empty no-argument callback object; invoking it has no effect.
 */
package com.cynelia.app.android.ui.screen.request

internal object RequestDetailViewHeaderCardsClosure : () -> Unit {
    override fun invoke() {}
}
