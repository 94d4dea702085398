/*
 * Adapts a send callback into a no-argument action that reads the text state only when invoked.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.runtime.MutableState

internal class InputViewInputViewClosure3x1x5x1x1(
    private val onSend: (String) -> Unit,
    private val textDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onSend(textDelegate.value)
    }
}
