/*
 * Holds one composable lambda in an internal var that draws ButtonCartBookmarkView with the plain
 * Modifier and the fixed flags true and false.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsGeneralFragmentKt {

    // Cart/bookmark button with no-op click handlers.
    internal var lambda_1: @Composable () -> Unit = {
        ButtonCartBookmarkView(Modifier, true, false, {}, {})
    }
}
