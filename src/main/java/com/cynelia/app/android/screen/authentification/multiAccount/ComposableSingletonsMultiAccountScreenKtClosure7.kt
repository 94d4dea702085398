package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.runtime.Composable

import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType

internal object ComposableSingletonsMultiAccountScreenKtClosure7 {
    @Composable
    operator fun invoke() {
        // Sample with the Add type, whose label holds the button label instead of a person's
        // name. Email is null.
        GridItem(
            profile = MultiAccount(
                id = 0,
                label = "Ajouter un compte",
                imageUrl = null,
                type = MultiAccountType.Add,
                isCurrent = false,
            ),
            onClick = {}
        )
    }
}
