/*
 * Draws a full-screen address picker whose contents come entirely from a PickerLocationState, with
 * every user action reported upward through one onInteraction callback. The header, the search
 * field, the flag and each result row hand their events to wrapper objects built around
 * onInteraction, so the screen keeps no state of its own apart from a nested single-choice picker.
 * When the state carries pickerSingleData, a second full-screen dialog is layered on top. That
 * dialog owns a PickerSingleViewModel whose state flow is collected and rendered by
 * PickerSingleScreen. AddressItemView draws one result row, and two previews render sample data.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.component.SearchFieldView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.screen.dialog.DialogFullScreen
import com.cynelia.app.android.ui.screen.dialog.picker.single.PickerSingleScreen
import com.cynelia.app.android.ui.screen.dialog.picker.single.PickerSingleViewModel
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationState
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction

/**
 * Nothing here can change what is shown: the caller must emit a new pickerState. The caller's
 * modifier goes on the content column, not on the Scaffold.
 */
@Composable
fun PickerAddressScreen(
    modifier: Modifier,
    pickerState: PickerLocationState,
    onInteraction: (PickerLocationInteraction) -> Unit
) {
    // The Scaffold's inner padding is applied before the background, so the column and its colour
    // start below the header bar.
    Scaffold(
        topBar = {
            HeaderView(
                modifier = Modifier
                    .fillMaxWidth(),
                data = pickerState.headerData,
                onInteraction = PickerAddressScreenPickerAddressScreenClosure1x1x1(onInteraction)
            )
        }
    ) { padding ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(padding)
                .background(LocalThemeMode.current.bgPrimaryWhite),
            verticalArrangement = Arrangement.spacedBy(spaceM),
            horizontalAlignment = Alignment.Start,
        ) {
            // The rounded 25.dp background is drawn after the outer spaceM padding, so that
            // padding stays transparent and only the inner area forms the pill.
            Row(
                modifier = Modifier
                    .padding(horizontal = spaceM, vertical = spaceM)
                    .background(
                        LocalThemeMode.current.bgSecondary,
                        RoundedCornerShape(25.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the field whatever width the divider and flag leave over. A
                // null editValue becomes an empty initial value.
                SearchFieldView(
                    modifier = Modifier.weight(1f),
                    initialValue = pickerState.editValue ?: "",
                    placeholder = pickerState.placeHolder,
                    editParams = pickerState.editParams,
                    onValueChange = PickerAddressScreenPickerAddressScreenClosure2x1x1x1x1(onInteraction)
                )
                // A thin 1dp by 24dp vertical bar separating the search field from the flag.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(LocalThemeMode.current.bgTertiary)
                        .padding(horizontal = spaceXS)
                )
                val context = LocalContext.current
                // Country flag loaded from the bundled SVG assets
                val file = "file:///android_asset/flags/${
                    pickerState.countryCodeIcon.lowercase()
                }.svg"
                // The SvgDecoder factory is set on this request so Coil can decode the .svg asset.
                // Tapping the flag forwards through the onInteraction wrapper.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(file)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = spaceM)
                        .width(32.dp)
                        .height(24.dp)
                        .clickable(onClick = PickerAddressScreenPickerAddressScreenClosure2x1x1x2x1(onInteraction))
                )
            }
            // An empty list shows only the centred pickerState.empty text. Otherwise every item is
            // composed at once, in list order, inside this plain Column.
            if (pickerState.list.isEmpty()) {
                Text(
                    text = pickerState.empty,
                    color = LocalThemeMode.current.labelPrimaryDark,
                    style = bodyLSemiBold,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            } else {
                // Every row gets the same click wrapper, and each row passes its own item back
                // through it.
                pickerState.list.forEach { addressItem ->
                    AddressItemView(
                        modifier = Modifier.fillMaxWidth(),
                        addressItem = addressItem,
                        addressLineClick = PickerAddressScreenPickerAddressScreenClosure2x1x2x1x1(onInteraction)
                    )
                }
            }
        }
    }
    // The nested picker exists only while pickerSingleData is non-null, and it disappears as soon
    // as the state clears that field.
    pickerState.pickerSingleData?.let { pickerSingleData ->
        var pickerSingleViewModel = remember { PickerSingleViewModel(pickerSingleData) }
        // Each emission of the view model's state flow recomposes the dialog with the new
        // singleState.
        val singleState by pickerSingleViewModel.state.collectAsState()
        // A dismiss request is turned into an OnHeader(Close) interaction on the nested view
        // model, not sent to this screen's onInteraction.
        DialogFullScreen(
            onDismissRequest = { pickerSingleViewModel.onInteraction(PickerSingleInteraction.OnHeader(
                HeaderDataType.Close)) }) {
            // Actions from the nested screen go to the wrapper built around pickerSingleViewModel.
            PickerSingleScreen(modifier = Modifier,
                pickerState = singleState,
                onAction = PickerAddressScreenPickerAddressScreenClosure3x2x1(pickerSingleViewModel))

        }
    }
}

/**
 * The whole column is the click target and returns addressItem to addressLineClick. The click
 * stays active while the item is loading.
 */
@Composable
fun AddressItemView(
    modifier: Modifier,
    addressItem: AddressListItem,
    addressLineClick: (AddressListItem) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spaceM)
            .clickable(onClick = { addressLineClick(addressItem) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While loading, a 48dp Lottie loader from R.raw.loader replaces both text lines.
        if (addressItem.isLoading) {
            // The composition loads asynchronously and is null until ready, so at first nothing is
            // drawn in its place.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw.loader
                )
            )
            // With default arguments, progress plays from 0 to 1 once the composition is
            // available.
            val progress by animateLottieCompositionAsState(composition)
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(48.dp)
            )
        } else {
            // line1 is the emphasised first line and line2 the muted second line, told apart by
            // colour and weight.
            Text(
                text = addressItem.line1,
                color = LocalThemeMode.current.labelPrimaryDark,
                style = bodyLSemiBold
            )
            Text(
                text = addressItem.line2,
                color = LocalThemeMode.current.labelSecondary,
                style = bodyLRegular
            )
        }
    }
}

/**
 * Exercises the empty-list branch, so only the "No results" text appears under the search row.
 */
@Preview
@Composable
fun AddressPreview() {
    PickerAddressScreen(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalThemeMode.current.bgPrimaryWhite),
        pickerState = PickerLocationState(
            headerData = HeaderData.modal(
                title = "Rechercher une address"),
            empty = "No results",
            placeHolder = "placeholder",
            countryCodeIcon = "fr",
            list = listOf()
        ),
        onInteraction = PickerAddressScreenAddressPreviewClosure
    )
}

@Preview
@Composable
fun AddressLinePreview() {
    // Shows one non-loading row, so the two text lines are drawn instead of the loader.
    AddressItemView(
        modifier = Modifier.fillMaxWidth(),
        addressItem = AddressListItem(
            type = AddressType.ADDRESS,
            id = "0",
            isLoading = false,
            line1 = "12 Rue Exemple",
            line2 = "00000 Exampleville",
        ),
        addressLineClick = PickerAddressScreenAddressLinePreviewClosure
    )
}
