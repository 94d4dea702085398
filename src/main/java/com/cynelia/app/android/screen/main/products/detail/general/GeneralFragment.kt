/*
 * Draws a rounded pill in the theme's brand colour that holds two tappable icons split by a thin
 * vertical divider, plus a preview of it. Each icon's drawable is picked from a boolean flag, and
 * each tap is only reported through a callback, since the view keeps no state of its own. The
 * caller must flip isCarted or isBookmarked after handling the callback for the icon to change.
 * Colours are read from localThemeMode, which the preview supplies by wrapping the view in
 * DeviceThemeModeProvider.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.localThemeMode

/**
 * Rounded pill with two actions: add to / remove from cart, and toggle bookmark.
 */
@Composable
internal fun ButtonCartBookmarkView(
    modifier: Modifier = Modifier,
    isCarted: Boolean,
    isBookmarked: Boolean,
    onCart: () -> Unit,
    onBookmark: () -> Unit,
) {
    // The background is chained after the caller's modifier, so any padding the caller passes sits
    // outside the painted pill; RoundedCornerShape clamps the 91dp radius to half the row's
    // height, giving semicircular ends.
    Row(
        modifier = modifier.background(
            color = localThemeMode.current.brandPrimary,
            shape = RoundedCornerShape(91.dp),
        )
    ) {
        // Padding comes before clickable, so only the icon itself takes taps, not its padded area;
        // a carted product shows the trash icon, so the same onCart tap then means removal.
        Icon(
            painter = painterResource(if (isCarted) R.drawable.ic_trash else R.drawable.ic_cart_add),
            contentDescription = "Cart",
            modifier = Modifier
                .padding(start = 27.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
                .clickable { onCart() },
            tint = localThemeMode.current.neutralBlack,
        )
        // Vertical separator between the two actions
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(20.dp)
                .align(Alignment.CenterVertically)
                .background(Color(0x33080A0C))
        )
        // A bookmarked product shows the filled heart and an unbookmarked one the empty heart; the
        // tap only calls onBookmark and leaves the toggling to the caller.
        Icon(
            painter = painterResource(if (isBookmarked) R.drawable.ic_heart else R.drawable.ic_heart_empty),
            contentDescription = "Bookmark",
            modifier = Modifier
                .padding(start = 27.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
                .clickable { onBookmark() },
            tint = localThemeMode.current.neutralBlack,
        )
    }
}

/**
 * Previews the mixed case, with the cart-add icon next to the filled heart.
 */
@Preview
@Composable
fun ButtonCartBookmarkPreview() {
    DeviceThemeModeProvider {
        ButtonCartBookmarkView(
            isCarted = false,
            isBookmarked = true,
            onCart = {},
            onBookmark = {},
        )
    }
}
