package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.runtime.Composable

import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType

internal object ComposableSingletonsMultiAccountScreenKtClosure6 {
    @Composable
    operator fun invoke() {
        // Same as the unselected sample except isCurrent = true, so the two differ only in
        // selection state.
        GridItem(
            profile = MultiAccount(
                id = 0,
                label = "Camille R.",
                imageUrl = null,
                type = MultiAccountType.Profil,
                isCurrent = true,
            ),
            onClick = {}
        )
    }
}
