/*
 * Stores two parameterless composable lambdas as top-level values, so every caller shares one
 * instance of each.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Only forwards to ComposableSingletonsSearchFieldViewKtClosure.
 */
internal val lambda1: @Composable () -> Unit = { ComposableSingletonsSearchFieldViewKtClosure() }

// Sample search field with a fixed label
internal val lambda2: @Composable () -> Unit = {
    SearchFieldView(
        modifier = Modifier,
        placeholder = "Label",
        onValueChange = ComposableSingletonsSearchFieldViewKtClosure2x1,
    )
}
