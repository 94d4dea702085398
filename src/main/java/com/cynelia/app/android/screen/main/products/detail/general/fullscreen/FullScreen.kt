/*
 * Shows a product gallery full screen as a horizontal pager whose pages come from FullscreenState,
 * drawing photos, videos or a map according to the gallery type. The pager and the state index are
 * kept in step in both directions by two effects: swipes are reported through onInteraction, and
 * index changes scroll the pager. Outside map mode, a page counter and back and forward arrows are
 * drawn on top. Their positions move with the screen orientation, and the arrows only request a
 * page change through onInteraction.
 */
package com.cynelia.app.android.screen.main.products.detail.general.fullscreen

import android.content.res.Configuration
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.MapView
import com.cynelia.app.android.ui.component.PictureView
import com.cynelia.app.android.ui.component.VideoView
import com.cynelia.app.android.ui.design.BodyMSemiBold
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.SpaceM
import com.cynelia.app.android.ui.design.SpaceS
import com.cynelia.app.android.ui.design.SpaceXS
import com.cynelia.app.models.product.detail.ProductGalleryType
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenInteraction
import com.cynelia.app.screen.main.products.detail.general.fullscreen.FullscreenState

@Composable
fun FullScreen(
    modifier: Modifier,
    fullscreenState: FullscreenState,
    onInteraction: (FullscreenInteraction) -> Unit
) {
    // The page count is a lambda, so it is read again from the current list size rather than fixed
    // when the state is first remembered.
    val pagerState = rememberPagerState(
        pageCount = { fullscreenState.list.size }
    )
    // Reports a swipe only when the pager page differs from the state index, so a scroll caused by
    // the index effect below is not echoed back as a new change.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage != fullscreenState.index) {
            onInteraction(FullscreenInteraction.OnFullscreenPageChanged(pagerState.currentPage))
        }
    }
    // Moves the pager when the state index changes, and an index of -1 opens page 0; for example,
    // index 2 with the pager on 0 scrolls straight to page 2 without animation.
    LaunchedEffect(fullscreenState.index) {
        val index = fullscreenState.index
        if (index != pagerState.currentPage) {
            pagerState.scrollToPage(if (index == -1) 0 else index)
        }
    }
    Box(
        modifier = modifier
            .background(LocalThemeMode.current.bgPrimaryDark)
    ) {
        // Setting beyondViewportPageCount to the list size keeps every page composed, so
        // neighbouring photos and videos stay loaded while swiping.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            beyondViewportPageCount = fullscreenState.list.size,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The item at the page index is the picture or video URL; VIDEO and THETA share the
            // video player, MAP ignores the list item and uses the state coordinates, and any
            // other type leaves the page empty.
            when (fullscreenState.type) {
                ProductGalleryType.PHOTO -> PictureView(
                    modifier = modifier.fillMaxWidth(),
                    pictureUrl = fullscreenState.list[it],
                    scale = ContentScale.Inside,
                )
                ProductGalleryType.VIDEO, ProductGalleryType.THETA -> VideoView(
                    modifier = modifier.fillMaxWidth(),
                    videoUrl = fullscreenState.list[it]
                )
                ProductGalleryType.MAP -> MapView(
                    modifier = modifier.fillMaxWidth(),
                    latitude = fullscreenState.latitude,
                    longitude = fullscreenState.longitude,
                    isPublic = fullscreenState.isPublic,
                    onMapPosition = {},
                    onMapZoom = {},
                    onMarkerClick = {},
                    onMapClick = {},
                    onMapMove = {}
                )
                else -> {}
            }
        }

        // The counter and arrows are left out for the map, where horizontal drags are left to the
        // map view.
        if (fullscreenState.type != ProductGalleryType.MAP) {
            val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
            // The label is one-based; on page 0 of four items it reads "1 / 4".
            CounterView(
                modifier = Modifier
                    .align(alignment = if (isLandscape) Alignment.BottomEnd else Alignment.BottomCenter),
                label = "${pagerState.currentPage + 1} / ${pagerState.pageCount}"
            )
            // The arrow does not scroll the pager itself; it asks the receiver for the previous
            // page, and the pager follows only once fullscreenState.index changes. No bound is
            // applied here, so on page 0 it requests -1.
            ArrowView(
                modifier = Modifier
                    .align(alignment = if (isLandscape) Alignment.CenterStart else Alignment.BottomStart),
                resId = R.drawable.ic_nav_back
            ) {
                onInteraction(FullscreenInteraction.OnFullscreenPageChanged(pagerState.currentPage - 1))
            }
            // In landscape the arrows sit at the vertical middle of each side; in portrait they
            // sit at the bottom corners on either side of the counter.
            ArrowView(
                modifier = Modifier
                    .align(alignment = if (isLandscape) Alignment.CenterEnd else Alignment.BottomEnd),
                resId = R.drawable.ic_nav_forward
            ) {
                onInteraction(FullscreenInteraction.OnFullscreenPageChanged(pagerState.currentPage + 1))
            }
        }
    }
}

/**
 * The outer padding leaves a margin from the screen edge, the background draws a rounded pill, and
 * the inner padding sets the text inset inside that pill.
 */
@Composable
private fun CounterView(
    modifier: Modifier,
    label: String
) {
    Text(
        modifier = modifier
            .padding(SpaceM)
            .background(
                color = LocalThemeMode.current.neutralBlack,
                shape = RoundedCornerShape(71.dp)
            )
            .padding(
                horizontal = SpaceS,
                vertical = SpaceXS
            ),
        text = label,
        color = LocalThemeMode.current.neutralWhite,
        style = BodyMSemiBold
    )
}

/**
 * The clip comes before clickable, so the touch area and its ripple follow the 38 dp circle
 * instead of a square.
 */
@Composable
private fun ArrowView(
    modifier: Modifier,
    @DrawableRes resId: Int,
    onInteraction: () -> Unit
) {
    Surface(
        modifier = modifier
            .padding(SpaceM)
            .size(38.dp)
            .clip(CircleShape)
            .clickable { onInteraction() },
        shape = androidx.compose.foundation.shape.CircleShape,
        color = LocalThemeMode.current.neutralBlack
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = "contentDescription",
            modifier = Modifier.padding(8.dp),
            tint = LocalThemeMode.current.neutralWhite
        )
    }
}

@Preview(name = "Light", group = "Full Screen", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", group = "Full Screen", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FullscreenPreview() {
    DeviceThemeModeProvider {
        val tempList = listOf("Image", "Video", "Image", "Image")
        // Shows four PHOTO entries starting at index 0 and logs the entry for each requested page.
        FullScreen(
            modifier = Modifier,
            fullscreenState = FullscreenState(list = tempList, index = 0, type = ProductGalleryType.PHOTO),
            onInteraction = { newValue ->
                when (newValue) {
                    is FullscreenInteraction.OnFullscreenPageChanged -> Log.w("", "Selected: ${tempList[newValue.page]}")
                    else -> Unit
                }
            }
        )
    }
}
