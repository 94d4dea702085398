/*
 * Renders one tappable form row: a leading number, a label with an optional second line, an area
 * value, a thin vertical divider and a trailing icon, all colored from LocalThemeMode.current. The
 * caller supplies every text and a click callback, and the whole row is clickable, so a tap
 * anywhere on it fires the callback. Two previews stack copies of the row inside
 * DeviceThemeModeProvider, one set with a sub-label and one without, to show both heights.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.titleS

/**
 * The modifier has no default, so every caller must pass one; it is applied to the outer Row
 * before clickable, so caller padding or size sits outside the click area's own modifiers.
 */
@Composable
fun SurfaceView(
    modifier: Modifier,
    number: String,
    label: String,
    subLabel: String?,
    area: String,
    click: () -> Unit
) {
    // Arrangement.spacedBy(spaceM) puts spaceM between each pair of children; the number also
    // carries 4.dp of end padding, so the gap after it is spaceM plus 4.dp.
    Row(
        modifier = modifier.clickable(
            onClick = { click() }
        ),
        horizontalArrangement = Arrangement.spacedBy(spaceM),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(end = 4.dp),
            text = number,
            style = bodyLSemiBold,
            color = LocalThemeMode.current.labelPrimaryDark
        )

        // weight(1f) makes Row measure this column after the number, area, divider and icon,
        // giving it only the width left over, so a long label stays inside this column instead of
        // pushing the area and icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(spaceXS)
        ) {
            Text(
                modifier = Modifier,
                text = label,
                style = bodyLSemiBold,
                color = LocalThemeMode.current.labelPrimaryDark
            )

            // When subLabel is null nothing is emitted, so the column holds only the label and no
            // spaceXS gap is added; with CenterVertically the other children stay centered on the
            // shorter column.
            subLabel?.let {
                Text(
                    modifier = Modifier,
                    text = it,
                    style = titleS,
                    color = LocalThemeMode.current.labelSecondary
                )
            }
        }

        Text(
            modifier = Modifier,
            text = area,
            style = bodyLSemiBold,
            color = LocalThemeMode.current.labelPrimaryDark
        )

        // A fixed 1.dp by 24.dp box filled with borderBright draws a vertical separator; its
        // height does not follow the row, so a two-line column stays taller than the divider.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(24.dp)
                .background(
                    LocalThemeMode.current.borderBright
                )
        )

        // A null contentDescription marks the icon as decorative to accessibility services.
        Icon(
            modifier = Modifier,
            imageVector = ImageVector.vectorResource(R.drawable.ic_action_update),
            contentDescription = null,
            tint = LocalThemeMode.current.labelSecondary
        )
    }
}


@Preview
@Composable
fun AreaViewPreview() {
    DeviceThemeModeProvider {
        // background comes before padding, so the spaceM padding is painted with bgPrimaryWhite as
        // well.
        Column(
            modifier = Modifier
                .background(LocalThemeMode.current.bgPrimaryWhite)
                .padding(spaceM),
            verticalArrangement = Arrangement.spacedBy(spaceS)
        ) {
            // Five identical rows with spaceS between them show how the row repeats in a list when
            // a sub-label is present.
            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = "Totale (basée sur les surfaces habitables)",
                area = "Auto",
                click = {}
            )

            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = "Totale (basée sur les surfaces habitables)",
                area = "Auto",
                click = {}
            )

            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = "Totale (basée sur les surfaces habitables)",
                area = "Auto",
                click = {}
            )

            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = "Totale (basée sur les surfaces habitables)",
                area = "Auto",
                click = {}
            )

            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = "Totale (basée sur les surfaces habitables)",
                area = "Auto",
                click = {}
            )
        }
    }
}

@Preview
@Composable
fun AreaViewWithoputSubLabelPreview() {
    DeviceThemeModeProvider {
        Column(
            modifier = Modifier
                .background(LocalThemeMode.current.bgPrimaryWhite)
                .padding(spaceM),
            verticalArrangement = Arrangement.spacedBy(spaceS)
        ) {
            // Passing null for subLabel takes the branch that emits only the label text.
            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = null,
                area = "Auto",
                click = {}
            )

            SurfaceView(
                modifier = Modifier,
                number = "200",
                label = "Surface habitable",
                subLabel = null,
                area = "Auto",
                click = {}
            )
        }
    }
}
