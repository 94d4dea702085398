/*
 * A no-argument action that flips the shared Boolean state, so two successive calls restore it.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.runtime.MutableState

internal class InputViewInputViewClosure3x1x5x2x1(
    private val showPasswordDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPasswordDelegate.value = showPasswordDelegate.value.not()
    }
}
