/*
 * Gives form code one shared (String) -> Unit instance that ignores every string it receives.
 */
package com.cynelia.app.android.ui.component.form

// No-op text callback
internal object EmptyStringCallbackTwo : ((String) -> Unit) {
    override fun invoke(it: String) = Unit
}
