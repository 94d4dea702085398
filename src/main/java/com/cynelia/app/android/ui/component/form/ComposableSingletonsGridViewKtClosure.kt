/*
 * Provides one stateless composable that draws the 360 drawable as an icon. It can be passed as
 * the same instance to any no-argument composable slot.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.LocalThemeMode

// 360° icon tinted with the theme's secondary label color
internal object ComposableSingletonsGridViewKtClosure : @Composable () -> Unit {

        @Composable
        override fun invoke() {
    // Size is applied before padding, so the 8dp inset comes out of the 32dp box on each side and
    // leaves 16dp (32 − 2 × 8) for the painter.
    Icon(
        modifier = Modifier.size(32.dp).padding(8.dp),
        painter = painterResource(R.drawable.ic_360),
        contentDescription = "contentDescription",
        tint = LocalThemeMode.current.labelSecondary,
    )
}
}
