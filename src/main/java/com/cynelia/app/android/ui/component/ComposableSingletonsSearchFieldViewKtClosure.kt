/*
 * Draws a search field that starts filled and has a change callback that ignores every value.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sample search field already holding a search.
 */
internal object ComposableSingletonsSearchFieldViewKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because initialValue is not empty, the placeholder stays hidden and the clear cross
        // shows from the start.
        SearchFieldView(
            modifier = Modifier,
            initialValue = "Search",
            placeholder = "Label",
            onValueChange = ComposableSingletonsSearchFieldViewKtClosure2x1,
        )
    }
}
