/*
 * Shows a Banner with a fixed French title and texte saying the maximum number of profiles has
 * been reached and that one must be deleted in profile management before adding another.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMultiAccountScreenKtClosure9 {
    @Composable
    operator fun invoke() {
        Banner(
            title = "Vous avez atteint le nombre maximum de profils",
            texte = "Supprimez en via la gestion des profils pour en ajouter",
        )
    }
}
