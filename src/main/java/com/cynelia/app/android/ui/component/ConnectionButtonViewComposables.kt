/*
 * Supplies three fixed composable lambdas: a spinner, a check icon and a close icon. Each is an
 * extension on AnimatedVisibilityScope, so it can only be run inside that scope, such as the
 * content slot of AnimatedVisibility. Each reads its colour from LocalThemeMode.current when it is
 * composed, so the theme in effect where the lambda runs sets its tint.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.LocalThemeMode

/**
 * All three draw at 18 dp, so swapping one for another in the same slot keeps the content size
 * steady; the two icons are also clipped to a circle.
 */
internal object ConnectionButtonViewComposables {

  // Loading indicator
  val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
     CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        color = LocalThemeMode.current.labelPrimaryDark,
        strokeWidth = 1.5.dp,
        strokeCap = StrokeCap.Round
     )
  }

  // Success icon
  val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
      Icon(
         painter = painterResource(id = com.cynelia.app.android.R.drawable.ic_check),
         contentDescription = "contentDescription",
         tint = LocalThemeMode.current.neutralBlack,
         modifier = Modifier
            .size(18.dp)
            .clip(CircleShape)
      )
  }

  // Failure icon
  internal val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
      Icon(
         painter = painterResource(id = com.cynelia.app.android.R.drawable.ic_close),
         contentDescription = "contentDescription",
         tint = LocalThemeMode.current.labelPrimaryDark,
         modifier = Modifier
            .size(18.dp)
            .clip(CircleShape)
      )
  }
}
