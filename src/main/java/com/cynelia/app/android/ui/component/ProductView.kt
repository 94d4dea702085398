/*
 * Renders a product card with Jetpack Compose from a ProductData and a ProductCardOptions.
 * ProductView stacks a header built by TopRowView, then the address and feature chips unless the
 * item size is MINI, then a footer with a divider, a sale-status and price row, and an optional
 * pair of round toggle buttons. The item's size picks the header container and the picture's
 * dimensions. The options supply every click callback and the checked state of the toggle buttons,
 * so the card keeps no selection state of its own, only whether the picture request has finished.
 * Preview functions at the end build sample cards for each size.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.Red
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.*
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.SizeProductSet

/**
 * The whole card is clickable through onClickProduct. A null callback makes the click do nothing,
 * but the press ripple still appears.
 */
@Composable
fun ProductView(
    modifier: Modifier,
    item: ProductData,
    options: ProductCardOptions,
) {
    Column(
        modifier = modifier.clickable { options.onClickProduct?.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Groups the header and detail rows with spaceM gaps between them. The footer sits outside
        // this column, so it adds its own spacer instead of using this spacing.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spaceM),
            horizontalAlignment = Alignment.Start,
        ) {
            // For LARGE, the header sits in a full-width Column that repeats the product click.
            // Every other size places it in a Row, and TopRowView lays out its own Row inside
            // either one.
            when (item.size) {
                SizeProductSet.LARGE ->
                    Column(
                        modifier =
                            Modifier.fillMaxWidth().clickable { options.onClickProduct?.invoke() },
                        verticalArrangement = Arrangement.spacedBy(spaceM),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TopRowView(item = item, options = options.topRightButtonOptions)
                    }

                else -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(spaceM),
                        verticalAlignment = Alignment.Top,
                    ) { TopRowView(item = item, options = options.topRightButtonOptions) }
                }
            }

            // MINI shows only the header. Every other size also adds the address and the feature
            // chips.
            when (item.size) {
                SizeProductSet.MINI -> {}
                else -> {
                    // The address row is left out when isNotNullOrEmpty rejects the address, so no
                    // blank line is drawn for a missing address.
                    if (item.address.isNotNullOrEmpty()) {
                        AddressRowView(item)
                    }

                    FeaturesFlowView(item)
                }
            }
        }

        // The divider, status row and crossing buttons are shown only when options.isMini is
        // false. This test reads the options, not item.size, so a MINI item passed with non-mini
        // options still gets the footer, and the reverse also holds.
        when (options.isMini) {
            false -> {
                // The footer lies outside the spaced inner column, so this spacer provides the gap
                // above the divider.
                Spacer(modifier = Modifier.height(spaceM))

                DefaultDividerView()

                // Status row sits spaceS below the divider, a tighter gap than the spaceM used
                // above it.
                StatusRowView(modifier = Modifier.padding(top = spaceS), data = item)

                // The second divider and the toggle buttons appear only when crossingOptions is
                // non-null. The lambda's it is the CrossingButtonsRowOptions passed down.
                options.crossingOptions?.let {
                    Spacer(modifier = Modifier.height(spaceM))

                    DefaultDividerView()

                    CrossingButtonsRowView(modifier = Modifier.padding(top = spaceM), options = it)
                }
            }

            true -> {}
        }
    }
}

@Composable
private fun AddressRowView(data: ProductData) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Text has no maxLines, so a long address wraps onto several lines instead of being cut.
        Text(
            text = data.address,
            style = titleS,
            color = LocalThemeMode.current.labelSecondary,
        )
    }
}

@Composable
private fun FeaturesFlowView(data: ProductData) {

    // FlowRow moves chips to a new line when the width runs out. Only horizontal spacing is set,
    // so wrapped lines sit directly under each other.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(spaceM),
    ) {
        data.features.forEach {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spaceXS)
            ) {
                // The icon is drawn only when iconConfig is non-null. Tool.getIcon turns its icon
                // into a drawable id for painterResource, and the tint matches the label color.
                it.iconConfig?.let { icon ->
                    Image(
                        painter = painterResource(Tool.getIcon(icon.icon)),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(LocalThemeMode.current.labelSecondary),
                    )
                }

                Text(
                    text = it.name,
                    style = titleS,
                    color = LocalThemeMode.current.labelSecondary,
                )
            }
        }
    }
}

@Composable
private fun StatusRowView(modifier: Modifier, data: ProductData) {
    // SpaceBetween pushes the sale status to the start and the price to the end of the full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = data.saleInProgress,
            style = titleS,
            color = LocalThemeMode.current.labelSecondary,
        )

        Text(
            text = data.price,
            style = bodyLSemiBold,
            color = LocalThemeMode.current.brandPrimary,
        )
    }
}

@Composable
private fun CrossingButtonsRowView(
    modifier: Modifier,
    options: CrossingButtonsRowOptions,
) {
    // The two buttons are centred as a pair with spaceL between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spaceL, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // Left button is red-filled with a white icon when leftState is true, otherwise
        // transparent with a red icon. The click is only forwarded, so the caller must flip
        // leftState to change the look.
        CrossingButtonView(
            onClick = options.onClickLeft,
            iconVector = ImageVector.vectorResource(R.drawable.ic_block),
            checkedContainerColor = Red,
            uncheckedContainerColor = Transparent,
            checkedIconColor = White,
            uncheckedIconColor = Red,
            checkedBorderColor = Red,
            state = options.leftState,
        )

        // Right button uses the theme brand color for its checked fill and border, with a black
        // icon when checked and a brand-colored icon when not.
        CrossingButtonView(
            onClick = options.onClickRight,
            iconVector = ImageVector.vectorResource(R.drawable.ic_check_small),
            checkedContainerColor = LocalThemeMode.current.brandPrimary,
            uncheckedContainerColor = Transparent,
            checkedIconColor = Black,
            uncheckedIconColor = LocalThemeMode.current.brandPrimary,
            checkedBorderColor = LocalThemeMode.current.brandPrimary,
            state = options.rightState,
        )
    }
}

@Composable
private fun DefaultDividerView() {
    // 1dp line in borderBright, the same color CrossingButtonView gives an unchecked border.
    HorizontalDivider(thickness = 1.dp, color = LocalThemeMode.current.borderBright)
}

/**
 * Header row: the picture with a load placeholder, then title and ref filling the remaining width,
 * then an optional column of action buttons. Passing null options hides that column entirely.
 */
@Composable
fun TopRowView(item: ProductData, options: ButtonsTopRightOptions? = null) {
    // Remembered without a key, so once a request finishes the placeholder stays hidden across
    // recompositions, even if a new picture is later passed in the same position.
    var pictureLoaded = remember { mutableStateOf(false) }

    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Box(contentAlignment = Alignment.Center) {
            // Coil loads item.picture asynchronously with a crossfade. The bgTertiary background
            // fills the box until pixels arrive.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(item.picture)
                        .crossfade(true)
                        .build(),
                contentDescription = null,
                modifier =
                    Modifier.then(
                            when (item.size) {
                                // For LARGE, fillMaxWidth and the 180dp height come first, so the
                                // later 72dp width and height are held to those fixed constraints
                                // and do not shrink the picture. LARGE is also the one size left
                                // without rounded clipping.
                                SizeProductSet.LARGE -> {
                                    Modifier.fillMaxWidth().height(180.dp)
                                }

                                else -> Modifier.clip(RoundedCornerShape(spaceXS))
                            }
                        )
                        .background(LocalThemeMode.current.bgTertiary)
                        .width(
                            when (item.size) {
                                // Non-LARGE pictures are 48dp square for MINI and 72dp square for
                                // every other size.
                                SizeProductSet.MINI -> 48.dp
                                else -> 72.dp
                            }
                        )
                        .height(
                            when (item.size) {
                                SizeProductSet.MINI -> 48.dp
                                else -> 72.dp
                            }
                        ),
                onSuccess = { pictureLoaded.value = true },
                onError = { pictureLoaded.value = true },
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            // The placeholder overlays the picture until Coil reports success or error. A failed
            // load therefore shows only the tertiary background, with no icon.
            if (!pictureLoaded.value) {
                Image(
                    painter = painterResource(id = R.drawable.ic_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter =
                        ColorFilter.tint(LocalThemeMode.current.neutralWhiteTransparency),
                )
            }
        }

        // weight(1f) gives the title and ref all the width left after the picture and the action
        // column. Long titles wrap instead of pushing the buttons off the row.
        Column(
            modifier = Modifier.padding(horizontal = spaceM).weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(spaceXS),
        ) {
            Text(
                text = item.title,
                style = bodyLSemiBold,
                color = LocalThemeMode.current.labelPrimaryDark,
                lineHeight = 21.sp,
            )

            Text(
                text = item.ref,
                style = titleS,
                color = LocalThemeMode.current.labelTertiary,
            )
        }

        // Each action button appears only when its flag is true, because takeIf returns null for
        // false and the let is skipped. For example, ButtonsTopRightOptions(trash = true) shows
        // the trash button and no button whose flag is false.
        options?.let {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(spaceXS),
            ) {
                it.trash.takeIf { it }?.let {
                    ActionButtonView(
                        iconRes = R.drawable.ic_trash,
                        color = Red,
                    ) {
                        options.trashClick.invoke()
                    }
                }

                it.basket.takeIf { it }?.let {
                    ActionButtonView(
                        iconRes = R.drawable.ic_cart_add,
                        color = LocalThemeMode.current.labelSecondary,
                    ) {
                        options.basketClick.invoke()
                    }
                }

                it.bookmark.takeIf { it }?.let {
                    ActionButtonView(
                        iconRes = R.drawable.ic_heart_empty,
                        color = LocalThemeMode.current.labelSecondary,
                    ) {
                        options.bookmarkClick.invoke()
                    }
                }
            }
        }
    }
}

@Composable
private fun ActionButtonView(iconRes: Int, color: Color, onClick: () -> Unit) {
    // Clip and border come before clickable, so the ripple stays inside the circle. Padding comes
    // last, so the whole 32dp disc is the touch target while the icon is inset by spaceXS.
    // ContentScale.Inside only scales down icons larger than that space.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = "Circle Image",
        modifier =
            Modifier.size(32.dp)
                .clip(CircleShape)
                .border(1.dp, Color.Gray, CircleShape)
                .clickable { onClick() }
                .padding(spaceXS),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(color),
    )
}

/**
 * Round toggle button whose colors follow state. It never changes state itself; onClick must
 * update the caller's state for the colors to animate.
 */
@Composable
private fun CrossingButtonView(
    onClick: () -> Unit,
    iconVector: ImageVector,
    modifier: Modifier = Modifier,
    checkedContainerColor: Color,
    uncheckedContainerColor: Color,
    checkedIconColor: Color,
    uncheckedIconColor: Color,
    checkedBorderColor: Color,
    state: Boolean,
) {
    // Container, border and icon colors each animate over 150ms toward the value for the current
    // state. A state flip therefore crossfades all three together.
    val animatedContainerColor =
        animateColorAsState(
            targetValue = if (state) checkedContainerColor else uncheckedContainerColor,
            animationSpec = tween(150, easing = FastOutSlowInEasing),
            label = "",
        )

    // The unchecked border always uses the theme's borderBright rather than a parameter.
    val animatedBorderColor =
        animateColorAsState(
            targetValue = if (state) checkedBorderColor else LocalThemeMode.current.borderBright,
            animationSpec = tween(150, easing = FastOutSlowInEasing),
            label = "",
        )

    val animatedIconColor =
        animateColorAsState(
            targetValue = if (state) checkedIconColor else uncheckedIconColor,
            animationSpec = tween(150, easing = FastOutSlowInEasing),
            label = "",
        )

    // Built from the animated value on each recomposition, so the stroke changes color along with
    // the animation.
    val border = BorderStroke(1.5.dp, animatedBorderColor.value)
    // Remembered so the same interaction source survives recomposition and a press in progress
    // keeps its ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The ripple always uses checkedContainerColor, whatever the current state. Clipping before
    // clickable keeps it inside the 48dp circle.
    Surface(
        modifier =
            modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = checkedContainerColor),
                    onClick = onClick,
                ),
        shape = CircleShape,
        color = animatedContainerColor.value,
        border = border,
    ) {
        // 10dp padding on each side of the 48dp surface leaves the icon 28dp wide.
        Icon(
            imageVector = iconVector,
            contentDescription = null,
            modifier = Modifier.padding(10.dp),
            tint = animatedIconColor.value,
        )
    }
}

/*
===============================================================
PREVIEW
===============================================================
*/


@Preview(showBackground = true)
@Composable
fun PreviewCardMedium() {
    // Six chips, the first three repeated, give the FlowRow enough items to test wrapping.
    val data = listOf(
        Choice(name = "3 pièces", iconConfig = IconConfig(IconSet.ROOM)),
        Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
        Choice(name = "75 m²", iconConfig = IconConfig(IconSet.SURFACE)),
        Choice(name = "3 pièces", iconConfig = IconConfig(IconSet.ROOM)),
        Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
        Choice(name = "75 m²", iconConfig = IconConfig(IconSet.SURFACE)),
    )

    // MEDIUM takes the else branches: Row header, 72dp picture, and both the address and the
    // features shown.
    val productData =
        ProductData(
            id = 1,
            title = "Vente Appartement Vienne 5ème",
            ref = "#1234/213",
            picture =
                "https://photos.example/uploads/sample-property.jpg",
            features = data,
            address = "1 rue de l'Exemple, 00000 Exempleville",
            price = "700$ / mois",
            saleInProgress = "En cours • Général",
            size = SizeProductSet.MEDIUM,
        )

    // Both crossing states are true, so the preview shows both buttons in their checked colors.
    ProductView(
        modifier =
            Modifier.fillMaxWidth()
                .background(LocalThemeMode.current.bgPrimaryWhite)
                .border(
                    border = BorderStroke(1.dp, LocalThemeMode.current.borderBright),
                    shape = RoundedCornerShape(spaceXS),
                )
                .padding(spaceM),
        item = productData,
        options =
            ProductCardOptions(
                topRightButtonOptions =
                    ButtonsTopRightOptions(trash = true, basket = true, bookmark = true),
                crossingOptions =
                    CrossingButtonsRowOptions(
                        leftState = true,
                        rightState = true,
                        onClickLeft = {},
                        onClickRight = {},
                    ),
            ),
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewMiniCard() {
    val data = listOf(
        Choice(name = "3 pièces", iconConfig = IconConfig(IconSet.ROOM)),
        Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
        Choice(name = "75 m²", iconConfig = IconConfig(IconSet.SURFACE)),
        Choice(name = "3 pièces", iconConfig = IconConfig(IconSet.ROOM)),
        Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
        Choice(name = "75 m²", iconConfig = IconConfig(IconSet.SURFACE)),
    )

    // The empty address would fail the isNotNullOrEmpty test, but MINI skips the address row in
    // any case.
    val productData =
        ProductData(
            id = 1,
            title = "Vente Appartement Vienne 5ème",
            ref = "#1234/213",
            picture =
                "https://photos.example/uploads/sample-property.jpg",
            features = data,
            address = "",
            price = "700$ / mois",
            saleInProgress = "En cours • Général",
            size = SizeProductSet.MINI,
        )

    // Only the trash flag is passed to the header options. No crossing options are given.
    ProductView(
        modifier = Modifier,
        item = productData,
        options =
            ProductCardOptions(
                topRightButtonOptions =
                    ButtonsTopRightOptions(trash = true)
            ),
    )
}

@Preview(showBackground = true)
@Composable
fun ActionButtonViewPreview() {
    // Shows one action button on its own, with a red tint and an empty click.
    ActionButtonView(iconRes = R.drawable.ic_cart_add, color = Red) {}
}

@Preview(showBackground = true)
@Composable
fun PreviewCardLarge() {
    val data = listOf(
        Choice(name = "3 pièces", iconConfig = IconConfig(IconSet.ROOM)),
        Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
        Choice(name = "75 m²", iconConfig = IconConfig(IconSet.SURFACE)),
        Choice(name = "3 pièces", iconConfig = IconConfig(IconSet.ROOM)),
        Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
        Choice(name = "75 m²", iconConfig = IconConfig(IconSet.SURFACE)),
    )

    // LARGE selects the Column header and the full-width 180dp picture.
    val productData =
        ProductData(
            id = 1,
            title = "Vente Appartement Vienne 5ème",
            ref = "#1234/213",
            picture =
                "https://photos.example/uploads/sample-property.jpg",
            features = data,
            address = "1 rue de l'Exemple, 00000 Exempleville",
            price = "700$ / mois",
            saleInProgress = "En cours • Général",
            size = SizeProductSet.LARGE,
        )

    ProductView(
        modifier = Modifier,
        item = productData,
        options =
            ProductCardOptions(
                topRightButtonOptions =
                    ButtonsTopRightOptions(trash = true, basket = true, bookmark = true),
                crossingOptions =
                    CrossingButtonsRowOptions(
                        leftState = true,
                        rightState = true,
                        onClickLeft = {},
                        onClickRight = {},
                    ),
            ),
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewAction() {
    // state = false shows the unchecked look: transparent fill, error-colored icon and a
    // borderBright border.
    CrossingButtonView(
        onClick = {},
        iconVector = ImageVector.vectorResource(R.drawable.ic_block),
        checkedContainerColor = LocalThemeMode.current.functionalError,
        uncheckedContainerColor = Color.Transparent,
        checkedIconColor = Color.White,
        uncheckedIconColor = LocalThemeMode.current.functionalError,
        checkedBorderColor = LocalThemeMode.current.functionalError,
        state = false,
    )
}
