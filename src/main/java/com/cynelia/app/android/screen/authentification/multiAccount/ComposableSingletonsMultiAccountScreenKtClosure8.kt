package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.runtime.Composable

import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType

internal object ComposableSingletonsMultiAccountScreenKtClosure8 {
    @Composable
    operator fun invoke() {
        // Sample with the Remove type, reusing the Profil sample's name, id 0 and null imageUrl.
        GridItem(
            profile = MultiAccount(
                id = 0,
                label = "Camille R.",
                imageUrl = null,
                type = MultiAccountType.Remove,
                isCurrent = false,
            ),
            onClick = {}
        )
    }
}
