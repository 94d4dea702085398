/*
 * Draws the request-matching list entirely from RequestCrossingState and reports every tap as a
 * RequestCrossingsInteraction. It keeps no state of its own apart from the remembered sheet view
 * model. The column stacks a title row, an action row, a list area that takes the remaining height
 * and a fixed bottom block, so the picker and validate button stay put however long the list is.
 * Cards are addressed by item.index for deny and validate, and by product id for opening. A sheet,
 * when the state carries one, is drawn on top with its own SheetActionViewModel.
 */
package com.cynelia.app.android.ui.screen.request

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynelia.app.android.screen.common.bottomSheet.SheetActionViewModel
import com.cynelia.app.android.ui.component.CrossingButtonsRowOptions
import com.cynelia.app.android.ui.component.ProductCardOptions
import com.cynelia.app.android.ui.component.ProductView
import com.cynelia.app.android.ui.component.form.ButtonView
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.bodyMSemiBold
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.titleL
import com.cynelia.app.android.ui.screen.dialog.BottomSheet
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingState
import com.cynelia.app.screen.common.requests.detail.crossing.RequestCrossingsInteraction
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

/**
 * The request's property matches: a header with the filter and select-all actions, one card per
 * match with its deny / accept buttons, and the send-type picker with the validate button below.
 */
@Composable
fun CrossingScreen(
    state: RequestCrossingState,
    onInteraction: (RequestCrossingsInteraction) -> Unit,
) {
    // Colours come from the theme mode provided above this composable, so the screen follows that
    // theme.
    val theme = localThemeMode.current
    Column(modifier = Modifier.fillMaxSize().background(theme.bgSecondary)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The shared back icon is passed as is: a lambda here would make the compiler emit its
            // own ComposableSingletons class for this file, which the kept one already is.
            IconButton(
                onClick = { onInteraction(RequestCrossingsInteraction.Back) },
                content = `ComposableSingletons$CrossingScreenKt`.lambda_1,
            )
            // weight(1f) gives the title and counter all the width left after the back button, so
            // long labels wrap instead of pushing the button out.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = state.screenLabel, style = titleL, color = theme.labelPrimaryDark)
                Text(text = state.counter, style = bodyMRegular, color = theme.labelSecondary)
            }
        }
        // The filter and select-all labels sit at opposite ends of the row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = spaceM, vertical = spaceS),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                modifier = Modifier.clickable { onInteraction(RequestCrossingsInteraction.OpenFilters) },
                text = state.filterLabel,
                style = bodyMSemiBold,
                color = theme.labelPrimaryDark,
            )
            // One flag drives both behaviour and look: when select-all is disabled, the click is
            // turned off and the label is drawn in labelDisabled.
            Text(
                modifier = Modifier.clickable(enabled = state.isSelectAllBtnEnabled) {
                    onInteraction(RequestCrossingsInteraction.SelectAll)
                },
                text = state.selectAllBtnLabel,
                style = bodyMSemiBold,
                color = if (state.isSelectAllBtnEnabled) theme.brandPrimary else theme.labelDisabled,
            )
        }
        // weight(1f) gives the list area all the height between the action row and the bottom
        // block. The bottom block therefore keeps its place at the foot of the screen.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Order matters here: loading is checked before emptiness, so the empty message shows
            // only once loading is over. For example, loading true with no crossings shows the
            // spinner.
            when {
                state.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                state.crossings.isEmpty() -> Text(
                    modifier = Modifier.align(Alignment.Center).padding(spaceM),
                    text = state.empty,
                    style = bodyMRegular,
                    color = theme.labelSecondary,
                )
                else -> LazyColumn {
                    // Keying by item.index keeps each card tied to its match when the list
                    // changes; indexes must be unique, or LazyColumn throws. The left button shows
                    // as active when the product's crossing is disabled, and the right one when it
                    // is valid. A product with no crossing shows both as inactive.
                    items(state.crossings, key = { it.index }) { item ->
                        ProductView(
                            Modifier.padding(spaceM),
                            item.product,
                            ProductCardOptions(
                                crossingOptions = CrossingButtonsRowOptions(
                                    leftState = item.product.crossing?.disable == true,
                                    rightState = item.product.crossing?.valid == true,
                                    onClickLeft = { onInteraction(RequestCrossingsInteraction.OnDenyProduct(item.index)) },
                                    onClickRight = { onInteraction(RequestCrossingsInteraction.OnValidateProduct(item.index)) },
                                ),
                                onClickProduct = { onInteraction(RequestCrossingsInteraction.OpenProduct(item.product.id)) },
                            )
                        )
                    }
                }
            }
        }
        Column(modifier = Modifier.fillMaxWidth().padding(spaceM)) {
            // The picker shows the chosen send type, or the placeholder while that label is empty.
            // When disabled, it neither opens the picker nor uses the primary text colour.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = state.isActionPickerEnabled) {
                        onInteraction(RequestCrossingsInteraction.OpenSendType)
                    }
                    .padding(vertical = spaceS),
                text = state.actionPickerLabel.ifEmpty { state.actionPickerPlaceholder },
                style = bodyLSemiBold,
                color = if (state.isActionPickerEnabled) theme.labelPrimaryDark else theme.labelDisabled,
            )
            // The button's look comes from buttonData, and a click always sends Validate.
            ButtonView(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onInteraction(RequestCrossingsInteraction.Validate) },
                data = state.buttonData,
            )
        }
    }

    // The sheet is drawn only while state.sheet is non-null. Its view model is remembered per
    // sheet value: a new sheet gets a fresh model, and recompositions with the same sheet keep the
    // old one.
    state.sheet?.let { sheet ->
        val model = remember(sheet) { SheetActionViewModel(sheet) }
        // Dismissal goes to the sheet's own view model as OnClose, not to onInteraction.
        BottomSheet(
            onDismiss = { model.onInteraction(SheetActionInteraction.OnClose) },
            data = sheet,
            onInteraction = { model.onInteraction(it) },
        )
    }
}
