/*
 * Draws the trash vector drawable as an icon with 14dp padding, tinted with the theme mode's
 * functionalError colour, laid out like the plus icon singleton.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.LocalThemeMode

internal object ComposableSingletonsMultiAccountScreenKtClosure3 {
    @Composable
    operator fun invoke() {
        // Reading LocalThemeMode.current inside the composable makes the tint follow theme changes
        // through recomposition.
        Icon(
            modifier = Modifier.padding(14.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_trash),
            tint = LocalThemeMode.current.functionalError,
            contentDescription = null
        )
    }
}
