/*
 * Singleton factory that returns a new Boolean state starting at false on each call, never a
 * shared one.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InputViewInputViewShowPasswordClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
