/*
 * Renders the multi-select picker from PickerMultiState in a Scaffold whose header and footer wrap
 * their own interactions into PickerMultiInteraction.OnHeader and OnFooter. The body is one
 * LazyColumn: the search field is its first item, followed by one ChoiceMultiView per entry of
 * state.list. The checked status of each line is worked out at each composition from
 * state.selected, so a toggle shows only once the caller supplies new state.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.multi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.ui.component.FooterView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.component.SearchFieldView
import com.cynelia.app.android.ui.component.form.ChoiceMultiView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiInteraction
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiState

/**
 * The multi-choice picker: header (close), a search field, the choices with a check box each and a
 * footer (reset, validate).
 */
@Composable
fun PickerMultiScreen(
    modifier: Modifier,
    state: PickerMultiState,
    onInteraction: (PickerMultiInteraction) -> Unit,
) {
    val theme = LocalThemeMode.current
    Scaffold(
        modifier = modifier,
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = state.headerData,
                onInteraction = { onInteraction(PickerMultiInteraction.OnHeader(it)) },
            )
        },
        bottomBar = {
            FooterView(
                modifier = Modifier.fillMaxWidth(),
                data = state.footerData,
                onInteraction = { onInteraction(PickerMultiInteraction.OnFooter(it)) },
            )
        },
    ) { paddings ->
        LazyColumn(
            modifier = Modifier
                .padding(paddings)
                .fillMaxWidth()
                .background(theme.bgSecondary),
        ) {
            // The search field is a list item, so it scrolls away with the choices instead of
            // staying pinned; every text change is reported as OnSearch.
            item {
                SearchFieldView(
                    modifier = Modifier
                        .padding(spaceM)
                        .background(theme.bgPrimaryWhite, RoundedCornerShape(25.dp)),
                    placeholder = state.placeholder,
                    onValueChange = { onInteraction(PickerMultiInteraction.OnSearch(it)) },
                )
            }
            // Without a key, rows are identified by position, so when a search narrows state.list,
            // row state follows the index rather than the choice. isChecked compares ids, not
            // whole objects, so a selected choice with other differing fields still shows as
            // checked. Each row scans state.selected with any, which costs one pass per row.
            items(state.list) { choice ->
                ChoiceMultiView(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = spaceM),
                    choice = choice,
                    isChecked = state.selected.any { it.id == choice.id },
                    onClick = { onInteraction(PickerMultiInteraction.OnLineSelected(it)) },
                )
            }
        }
    }
}
