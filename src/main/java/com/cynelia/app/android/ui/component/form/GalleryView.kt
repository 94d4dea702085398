/*
 * Shows a product's media area: a 200 dp rounded box that renders the content for
 * data.selectedGallery, with an optional caption from data.info() in its lower left corner, above
 * a row of round selectors built from data.gallery. Selection is not held here: a selector only
 * reports its type through onChanged, and the caller must pass new data with the new selection for
 * the box to switch. IconSelectorView is the selector used for each kind, coloured by a selected
 * flag.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.MapView
import com.cynelia.app.android.ui.component.PictureView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.models.form.data.GalleryData
import com.cynelia.app.models.product.detail.ProductGalleryType

/**
 * The media of a product: the selected one (photo, video, map or 360° picture) over a row of
 * selectors, one per available kind. A selector calls [onChanged]; a tap on the media [onAdd].
 */
@Composable
fun GalleryView(
    modifier: Modifier,
    data: GalleryData,
    onChanged: (ProductGalleryType) -> Unit,
    onAdd: () -> Unit,
) {
    val theme = LocalThemeMode.current
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spaceS)) {
        // The clip comes before the background, so the placeholder fill and any media drawn inside
        // follow the rounded corners; a tap anywhere in the box calls onAdd.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(spaceXS))
                .background(theme.bgPlaceholder)
                .clickable(onClick = onAdd),
            contentAlignment = Alignment.Center,
        ) {
            // Every content is sized to the box's 200 dp height; VIDEO and THETA also go through
            // PictureView, which gets videoData or thetaData as its URL.
            when (data.selectedGallery) {
                ProductGalleryType.PHOTO -> PictureView(modifier = Modifier.fillMaxWidth().height(200.dp), pictureUrl = data.pictureUrl)
                ProductGalleryType.VIDEO -> PictureView(modifier = Modifier.fillMaxWidth().height(200.dp), pictureUrl = data.videoData)
                ProductGalleryType.THETA -> PictureView(modifier = Modifier.fillMaxWidth().height(200.dp), pictureUrl = data.thetaData)
                // The map reports only taps, routed to onAdd like a tap on the box; position,
                // zoom, marker and move events are ignored.
                ProductGalleryType.MAP -> MapView(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    latitude = data.mapLatitude,
                    longitude = data.mapLongitude,
                    isPublic = data.mapPublic,
                    onMapPosition = {},
                    onMapZoom = {},
                    onMarkerClick = {},
                    onMapClick = onAdd,
                    onMapMove = {},
                )
                // With no selection the box shows only its placeholder background, and a tap still
                // calls onAdd.
                null -> Unit
            }
            // Drawn after the media so it sits on top of it; BottomStart plus spaceS padding
            // insets it from the lower left corner.
            data.info()?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.BottomStart).padding(spaceS),
                    color = theme.labelPrimaryWhite,
                    style = bodyMRegular,
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(spaceS)) {
            // One selector per entry of data.gallery, in list order; an empty list leaves the row
            // empty, and a duplicate type gives two selectors that both call onChanged with that
            // type.
            data.gallery.forEach { type ->
                IconSelectorView(
                    icon = when (type) {
                        // This when is an expression over the enum and so must be exhaustive:
                        // adding a gallery kind stops compilation until it is given an icon here.
                        ProductGalleryType.PHOTO -> R.drawable.ic_pictures
                        ProductGalleryType.VIDEO -> R.drawable.ic_videos
                        ProductGalleryType.MAP -> R.drawable.ic_map
                        ProductGalleryType.THETA -> R.drawable.ic_360
                    },
                    selected = data.isSelected(type),
                    onSelect = { onChanged(type) },
                )
            }
        }
    }
}

/**
 * A round selector with an icon, filled when selected.
 */
@Composable
fun IconSelectorView(icon: Int, selected: Boolean, onSelect: () -> Unit) {
    // A 40 dp box clipped with 20 dp corners is a circle; the selected flag swaps both the fill
    // (brandPrimary or bgTertiary) and the icon tint (neutralWhite or labelSecondary).
    val theme = LocalThemeMode.current
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) theme.brandPrimary else theme.bgTertiary)
            .clickable(onClick = onSelect),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no content description, and the 20 dp glyph leaves a 10 dp ring of fill
        // around it inside the 40 dp circle.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (selected) theme.neutralWhite else theme.labelSecondary,
        )
    }
}
