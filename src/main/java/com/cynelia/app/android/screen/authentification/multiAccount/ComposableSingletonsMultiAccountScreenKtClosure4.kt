/*
 * Draws the contact avatar vector drawable as an icon with 14dp padding, tinted with the theme
 * mode's labelPrimaryDark colour and given no content description.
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

internal object ComposableSingletonsMultiAccountScreenKtClosure4 {
    @Composable
    operator fun invoke() {
        // Only the drawable and the tint differ from the plus and trash icon singletons; the
        // padding and the null description are the same.
        Icon(
            modifier = Modifier.padding(14.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_contact_avatar),
            tint = LocalThemeMode.current.labelPrimaryDark,
            contentDescription = null
        )
    }
}
