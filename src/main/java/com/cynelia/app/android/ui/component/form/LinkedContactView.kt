/*
 * Renders a contact entry as a horizontal row: a 40dp circular avatar slot, then a column holding
 * a title and an optional subtitle. The avatar slot shows the image fetched from the data's URL
 * once it has loaded, and a placeholder icon otherwise. A remembered flag, set by the image
 * loader's callbacks, decides both which of these is drawn and the slot's border. The data's
 * enabled flag switches the row background and every text and icon color to the theme's disabled
 * or tertiary values.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.spaceXXS
import com.cynelia.app.models.form.LinkedContactData

@Composable
fun LinkedContactView(modifier: Modifier, data: LinkedContactData) {
    // Starts false on first composition, so the placeholder and border show until the loader
    // reports success; remember keeps the value across recompositions of this call.
    val pictureLoaded = remember { mutableStateOf(false) }
    // Clip comes before background so that the disabled fill follows the rounded corners; enabled
    // rows get a transparent background.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(spaceXS))
            .background(if (data.enabled) { Color.Transparent } else { LocalThemeMode.current.bgDisabled })
            .padding(vertical = spaceM),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(spaceM)
    ) {
        Surface (
            modifier = Modifier
                .size(40.dp)
                // The border is hidden once the picture has loaded
                .border(if (pictureLoaded.value) { -1f } else { 1f }.dp, LocalThemeMode.current.borderBright, CircleShape),
            color = Color.Transparent
        ) {

            // A fetch starts only for a non-null URL; with null, the flag stays false and only the
            // icon renders.
            if (data.imageUrl != null) {
                // onSuccess sets the flag to true, which recomposes the slot to drop the icon and
                // the border; onError sets it back to false so the placeholder comes back.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(data.imageUrl)
                        .crossfade(true).build(),
                    contentDescription = null,
                    modifier = Modifier.clip(CircleShape).width(72.dp).height(72.dp),
                    onSuccess = {
                        pictureLoaded.value = true
                    },
                    onError = {
                        pictureLoaded.value = false
                    },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }

            // While a fetch is still running the flag is false, so the icon is drawn over the
            // pending image; only a successful load with a non-null URL makes this condition
            // false.
            if (!pictureLoaded.value || data.imageUrl == null) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_contact_avatar),
                    contentDescription = null,
                    modifier = Modifier.padding(10.dp),
                    tint = if (data.enabled) { LocalThemeMode.current.labelPrimaryDark } else { LocalThemeMode.current.labelTertiary }
                )
            }
        }
        // The column follows the avatar, with the row's spaceM gap between them.
        Column(verticalArrangement = Arrangement.spacedBy(spaceXXS), horizontalAlignment = Alignment.Start) {
            Text(text = data.title, color = if (data.enabled) { LocalThemeMode.current.labelPrimaryDark } else { LocalThemeMode.current.labelTertiary }, style = bodyLSemiBold)
            // A null subtitle adds no second Text, so the column then holds only the title.
            data.subTitle?.let { subTitle ->
                Text(text = subTitle, color = if (data.enabled) { LocalThemeMode.current.labelSecondary } else { LocalThemeMode.current.labelTertiary }, style = bodyMRegular)
            }
        }
    }
}

/**
 * Design-time preview of an enabled entry with both title and subtitle set.
 */
@Preview
@Composable
fun LinkedContactViewPreview() {
    LinkedContactView(modifier = Modifier, data = LinkedContactData(title = "Prénom Nom", subTitle = "Agence Exemple - Paul Durand", enabled = true))
}
