/*
 * Holds one composable lambda that draws PictureView at full width, with an empty second argument.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val ComposableSingletonsPictureViewKtClosure: @Composable () -> Unit = {
    PictureView(Modifier.fillMaxWidth(), "")
}
