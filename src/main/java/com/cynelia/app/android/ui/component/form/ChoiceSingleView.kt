/*
 * Renders one row of a single-choice list: an optional flag image from bundled SVG assets, the
 * choice's name, and a check mark when selected. The caller owns the selection state, passing
 * isSelected in and getting the tapped Choice back through onClick. Two previews show the selected
 * and unselected looks inside the device theme provider.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.models.common.Choice

@Composable
fun ChoiceSingleView(
    modifier: Modifier, choice: Choice, isSelected: Boolean, onClick: ((Choice) -> Unit)
) {
    // Because clickable comes after padding, the tap target and ripple cover only the area inside
    // the spaceM/spaceS padding, not the full row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spaceM, vertical = spaceS)
            .clickable {
                onClick(choice)
            }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        // The icon names a flag SVG bundled in the app assets
        choice.icon?.let {
            // The icon is lowercased, so "FR" and "fr" both load flags/fr.svg; SvgDecoder is
            // needed because Coil does not decode SVG by default.
            val context = LocalContext.current
            // The spaceM end padding sits inside the 32 dp width, so the drawn flag is narrower
            // than 32 dp.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data("file:///android_asset/flags/${it.lowercase()}.svg")
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .width(32.dp)
                    .height(24.dp)
                    .padding(end = spaceM)
            )
        }
        // weight(1f) gives the name all leftover width, which pushes the check icon to the row's
        // end.
        Text(
            modifier = Modifier
                .weight(1f),
            text = choice.name,
            style = if (isSelected) bodyLSemiBold else bodyLRegular,
            color = if (isSelected) LocalThemeMode.current.labelPrimaryDark else LocalThemeMode.current.labelSecondary,
        )
        if (isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = "contentDescription",
                tint = Color.Green
            )
        }
    }
}


/**
 * Selected, with no icon, so only the bold name and the check mark show.
 */
@Preview
@Composable
fun ChoiceViewSelectedPreview() {
    DeviceThemeModeProvider {
        ChoiceSingleView(
            modifier = Modifier,
            choice = Choice("1", "Label"),
            isSelected = true,
            onClick = { },
        )
    }
}

/**
 * Unselected, with icon "fr", so the flag loads from flags/fr.svg.
 */
@Preview
@Composable
fun ChoiceViewPreview() {
    DeviceThemeModeProvider {
        ChoiceSingleView(
            modifier = Modifier,
            choice = Choice("1", "Label", icon = "fr"),
            isSelected = false,
            onClick = { },
        )
    }
}
