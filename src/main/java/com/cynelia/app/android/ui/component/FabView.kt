/*
 * Draws a circular floating action button colored from the current theme, with brandPrimary as the
 * fill and neutralBlack as the icon color. The icon defaults to the ic_crossing drawable, is fixed
 * at 21 dp and has no content description.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.LocalThemeMode

@Composable
fun FabView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    painter: Painter = painterResource(id = R.drawable.ic_crossing),
) {
    // Both colors are read from LocalThemeMode when this composes, so the button picks up
    // whichever theme is provided above it.
    val brandPrimary = LocalThemeMode.current.brandPrimary
    val neutralBlack = LocalThemeMode.current.neutralBlack
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = brandPrimary,
        contentColor = neutralBlack,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(21.dp),
        )
    }
}
