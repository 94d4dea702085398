/*
 * Wraps a no-argument ContactAvatar call in a composable singleton object that runs through its
 * invoke operator.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMultiAccountScreenKtClosure {
    @Composable
    operator fun invoke() {
        ContactAvatar()
    }
}
