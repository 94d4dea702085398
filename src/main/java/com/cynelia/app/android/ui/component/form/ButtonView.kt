/*
 * Renders a form button from a ButtonData by drawing its own pill-shaped fill or outline around a
 * Material3 Button whose container stays transparent while enabled. The enabled flag and display
 * mode pick between a themed fill, a themed 1dp outline or neither. ButtonSize decides width and
 * content padding. All colors are resolved through Tool.getColor against the theme read from
 * LocalThemeMode. A preview stacks every mocked ButtonData at LARGE size.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.FactoryButtonData

@Composable
fun ButtonView(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
  data: ButtonData,
  size: ButtonSize = ButtonSize.MEDIUM,
) {
  // LARGE stretches to the parent's full width, while MEDIUM passes the caller's modifier through
  // unchanged.
  val computedModifier = when (size) {
    ButtonSize.MEDIUM -> modifier
    ButtonSize.LARGE -> modifier.fillMaxWidth()
  }

  val theme = LocalThemeMode.current
  // The button is filled only when it is enabled and its display is FILL, so a disabled button or
  // any other display gets a transparent background here.
  val backgroundColor = if (!data.enabled or (data.display != DisplayButtonSet.FILL)) transparent else Tool.getColor(theme, data.colorSet)
  // A negative width draws no border at all
  val borderWidth = if (!data.enabled or (data.display == DisplayButtonSet.FILL)) -1 else 1

  // Background and border are applied as modifiers outside Button's own container. An enabled
  // non-FILL button therefore shows a 1dp colorSet outline over transparency. A 99dp radius is
  // more than half of either height, so the ends render fully round.
  Button(
    onClick = onClick,
    modifier = computedModifier
      .background(backgroundColor, RoundedCornerShape(99.dp))
      .border(BorderStroke(borderWidth.dp, Tool.getColor(theme, data.colorSet)), RoundedCornerShape(99.dp)),
    enabled = data.enabled,
    colors = ButtonDefaults.buttonColors(
      containerColor = transparent,
      disabledContainerColor = theme.bgDisabled,
    ),
    contentPadding = PaddingValues(
      horizontal = when (size) {
        // MEDIUM pads 16dp on each side and 7dp above and below the label row.
        ButtonSize.MEDIUM -> 16.dp
        // LARGE takes its width from fillMaxWidth, so it uses no side padding.
        ButtonSize.LARGE -> 0.dp
      },
      vertical = when (size) {
        ButtonSize.MEDIUM -> 7.dp
        // At 13.5dp top and bottom, LARGE is 13dp taller than MEDIUM for the same content.
        ButtonSize.LARGE -> 13.5.dp
      },
    ),
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(spaceXS),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // A disabled label ignores labelConfig.color and uses the theme's tertiary label color
      // instead.
      Text(
        text = data.label,
        color = if (data.enabled) Tool.getColor(theme, data.labelConfig.color) else theme.labelTertiary,
        style = bodyLSemiBold,
      )

      // The optional icon follows the label, separated by spaceXS. A null contentDescription marks
      // it as decorative, so the label text alone describes the button.
      data.iconConfig?.let { iconConfig ->
        Icon(
          painter = painterResource(Tool.getIcon(iconConfig.icon)),
          contentDescription = null,
          modifier = Modifier.size(21.dp),
          tint = Tool.getColor(theme, iconConfig.color)
        )
      }
    }
  }
}

@Preview
@Composable
fun PreviewButtonWithIcon() {
  Column(
    verticalArrangement = Arrangement.spacedBy(spaceM),
    horizontalAlignment = Alignment.Start,
  ) {
    // Each mock renders as a full-width LARGE button with a no-op click, and the buttons are
    // separated by spaceM gaps.
    val buttonDataMocks = FactoryButtonData.mocks()
    buttonDataMocks.forEach {
      ButtonView(
        data = it,
        onClick = {},
        size = ButtonSize.LARGE,
      )
    }
  }
}
