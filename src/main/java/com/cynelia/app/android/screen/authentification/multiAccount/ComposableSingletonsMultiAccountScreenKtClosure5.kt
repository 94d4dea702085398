package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.runtime.Composable

import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType

internal object ComposableSingletonsMultiAccountScreenKtClosure5 {
    @Composable
    operator fun invoke() {
        // Sample Profil entry with isCurrent = false and a no-op onClick. Id 0 and a null imageUrl are
        // placeholder values.
        GridItem(
            profile = MultiAccount(
                id = 0,
                label = "Camille R.",
                imageUrl = null,
                type = MultiAccountType.Profil,
                isCurrent = false,
            ),
            onClick = {}
        )
    }
}
