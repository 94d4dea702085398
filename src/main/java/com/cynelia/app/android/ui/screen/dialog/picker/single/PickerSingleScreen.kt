/*
 * Renders a single-choice picker dialog. A header and a search field sit in a fixed block at the
 * top, and a lazy list of choices below them is either grouped under sticky section headers or
 * shown flat. The screen keeps no state of its own: every user action is wrapped as a
 * PickerSingleInteraction and handed to onAction. Which row shows as selected is worked out on
 * each composition by comparing ids with pickerState.selected.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.single

import com.cynelia.app.android.extensions.dpf
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.extensions.getDpf
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.component.SearchFieldView
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.titleM
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleState

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PickerSingleScreen(
    modifier: Modifier,
    pickerState: PickerSingleState,
    onAction: (PickerSingleInteraction) -> Unit,
) {
    // Because the header block is not inside the LazyColumn, it stays in place while the list
    // scrolls underneath it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(localThemeMode.current.bgPrimaryWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(localThemeMode.current.bgPrimaryWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header actions are wrapped in OnHeader, so the caller receives a single interaction
            // type for the whole screen.
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = pickerState.headerData,
                onInteraction = { action -> onAction(PickerSingleInteraction.OnHeader(action)) }
            )
            // Padding is applied before the background, so the 25dp rounded fill is drawn inside
            // the spaceM margin rather than reaching the edges.
            SearchView(
                modifier = Modifier
                    .padding(horizontal = spaceM, vertical = spaceM)
                    .background(localThemeMode.current.bgSecondary, RoundedCornerShape(25.dp)),
                placeholder = pickerState.placeholder,
                onInteraction = { onAction(it) }
            )
        }
        // The caller's modifier is applied here too. Column measures unweighted children in order,
        // so fillMaxHeight takes only the height left after the header block.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(localThemeMode.current.bgSecondary),
        ) {
            // A non-empty listSticky switches to grouped mode, and pickerState.list is then
            // ignored. For example, two sections of 3 and 2 choices produce 2 pinned headers and 5
            // rows.
            if (pickerState.listSticky.isNotEmpty()) {
                pickerState.listSticky.forEach { sticky ->
                    stickyHeader {
                        StickyHeaderView(
                            modifier = modifier,
                            label = sticky.label,
                        )
                    }
                    // A row is marked selected when its id equals the selected choice's id. A null
                    // selection marks no row.
                    items(sticky.list) { item ->
                        ItemChoiceView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A tap only reports the item. The selection mark changes only
                                    // after the caller supplies a new pickerState.
                                    onAction(PickerSingleInteraction.OnLineSelected(item))
                                },
                            item = item,
                            selected = pickerState.selected?.id == item.id,
                            onClick = onAction::invoke,
                        )
                    }
                }
            } else {
                // Flat mode uses the same row wiring as the grouped branch.
                items(pickerState.list) { item ->
                    ItemChoiceView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAction(PickerSingleInteraction.OnLineSelected(item)) },
                        item = item,
                        selected = pickerState.selected?.id == item.id,
                        onClick = onAction::invoke,
                    )
                }
            }
        }
    }
}

/**
 * Every text change is sent as OnSearch with the current text. The list shown is only what
 * pickerState holds, so no filtering happens in this function.
 */
@Composable
private fun SearchView(
    modifier: Modifier,
    placeholder: String,
    onInteraction: (PickerSingleInteraction) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        SearchFieldView(
            modifier = Modifier.fillMaxWidth(),
            placeholder = placeholder,
            onValueChange = { onInteraction(PickerSingleInteraction.OnSearch(it)) }
        )
    }
}

/**
 * The opaque background hides rows scrolling beneath the pinned header. Only the top-end and
 * bottom-start corners are rounded, at 16, and the label is upper-cased.
 */
@Composable
internal fun StickyHeaderView(
    modifier: Modifier,
    label: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = localThemeMode.current.bgPrimaryWhite,
                shape = RoundedCornerShape(
                    topStart = 0f,
                    topEnd = 16.dpf,
                    bottomEnd = 0f,
                    bottomStart = 16.dpf
                )
            )
            .padding(
                horizontal = spaceM,
                vertical = spaceXS
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label.uppercase(),
            color = localThemeMode.current.labelPrimaryDark,
            style = titleM
        )
    }
}

/**
 * Renders flat mode. "Choice 1" shows as selected because its id "0" matches the selected choice.
 */
@Preview
@Composable
fun PickerSinglePreview() {
    PickerSingleScreen(
        modifier = Modifier.fillMaxSize(),
        pickerState = PickerSingleState(
            placeholder = "PlaceHolder",
            selected = Choice("0", "Choice 1"),
            list = listOf(
                Choice("0", "Choice 1"),
                Choice("1", "Choice 2"),
            ),
            headerData = HeaderData.modal("Title")
        ),
        onAction = PickerSingleScreenPickerSinglePreviewClosure
    )
}

/**
 * In the first header, the caller's background is drawn before the header's own rounded fill, so
 * the placeholder colour shows through the rounded corners. The second header, with a plain
 * Modifier, is shown for comparison.
 */
@Preview
@Composable
fun StickyHeaderPreview() {
    DeviceThemeModeProvider {
        Column {
            StickyHeaderView(
                modifier = Modifier.background(LocalThemeMode.current.bgPlaceholder),
                label = "Label"
            )

            StickyHeaderView(
                modifier = Modifier,
                label = "Label",
            )
        }
    }
}
