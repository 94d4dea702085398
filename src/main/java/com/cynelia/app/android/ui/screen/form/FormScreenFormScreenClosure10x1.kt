/*
 * A shared no-argument callback object whose invocation does nothing and returns Unit.
 */
package com.cynelia.app.android.ui.screen.form

internal object FormScreenFormScreenClosure10x1 : () -> Unit {
    override operator fun invoke() = Unit
}
