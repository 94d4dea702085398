/*
 * Ignores the Offset it receives and clears focus via the held FocusManager on each call.
 */
package com.cynelia.app.android.ui.screen.form

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class FormScreenFormScreenClosure1x1(private val focusManager: FocusManager) : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {
        focusManager.clearFocus()
    }
}
