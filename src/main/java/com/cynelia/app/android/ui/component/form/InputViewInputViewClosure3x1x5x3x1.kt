/*
 * Clears the text state first, then reports it, so onChange receives the empty string on every
 * call.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.runtime.MutableState

internal class InputViewInputViewClosure3x1x5x3x1(
    private val onChange: (String) -> Unit,
    private val textDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        textDelegate.value = ""
        onChange(textDelegate.value)
    }
}
