/*
 * Draws the plus vector drawable as an icon with 14dp padding on every side, tinted with the
 * neutralBlack colour of the current theme mode.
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

internal object ComposableSingletonsMultiAccountScreenKtClosure2 {
    @Composable
    operator fun invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it.
        Icon(
            modifier = Modifier.padding(14.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_plus),
            tint = LocalThemeMode.current.neutralBlack,
            contentDescription = null
        )
    }
}
