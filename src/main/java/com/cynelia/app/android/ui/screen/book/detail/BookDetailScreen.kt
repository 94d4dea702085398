/*
 * Lays out the book detail as a Material Scaffold: a top bar with the reference, back and edit
 * actions; an optional sign button at the bottom; and a body with the user line, step tag, tab row
 * and the form of the selected tab. Every tap becomes a BookDetailInteraction sent to
 * onInteraction. Tab selection lives in state.currentTabItem, so the tab changes only when the
 * caller supplies new state. formStates and formInteractions are matched to tabs by position, and
 * a loading overlay covers the body while state.loading is true.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynelia.app.android.ui.component.LoadingView
import com.cynelia.app.android.ui.component.TagView
import com.cynelia.app.android.ui.component.form.ButtonView
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.bodyMSemiBold
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceL
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.common.books.detail.BookDetailInteraction
import com.cynelia.app.screen.common.books.detail.BookDetailState
import com.cynelia.app.screen.common.books.detail.BookDetailTabItem
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState

/**
 * A register entry: its reference (copied on tap), step, user, the Information and Update tabs
 * (one form each, in the order of listTabItem) and the sign / close button when the step allows
 * it.
 */
@Composable
fun BookDetailScreen(
    state: BookDetailState,
    onInteraction: (BookDetailInteraction) -> Unit,
    formInteractions: List<(FormInteraction) -> Unit>,
    formStates: List<FormState>,
) {
    val theme = localThemeMode.current
    // indexOf gives -1 when currentTabItem is not in listTabItem, and coerceAtLeast(0) turns that
    // into the first tab. Example: with tabs [Information, Update] and current Update the result
    // is 1; with a current item missing from the list it is 0.
    val selectedIndex = state.listTabItem.indexOf(state.currentTabItem).coerceAtLeast(0)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Row(
                        modifier = Modifier.clickable { onInteraction(BookDetailInteraction.OnCopy(state.referenceToCpy)) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(spaceXS),
                    ) {
                        // The whole title row is clickable and sends OnCopy with referenceToCpy, a
                        // separate field from the reference shown here.
                        Text(text = state.reference, color = theme.labelPrimaryDark, style = bodyMSemiBold)
                        ComposableSingletonsBookDetailScreenKt.`lambda-3`()
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { onInteraction(BookDetailInteraction.GoBack) }) {
                        ComposableSingletonsBookDetailScreenKt.`lambda-2`()
                    }
                },
                actions = {
                    IconButton(onClick = { onInteraction(BookDetailInteraction.OnEditBook) }) {
                        // GoBack and OnEditBook are only emitted as interactions; this screen does
                        // not navigate by itself.
                        ComposableSingletonsBookDetailScreenKt.`lambda-1`()
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = theme.bgPrimaryWhite),
            )
        },
        bottomBar = {
            state.fabData?.let {
                // The bottom bar is present only when fabData is non-null. Its button, padded by
                // spaceL on every side, always sends OnSign whatever label the data carries.
                ButtonView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spaceL),
                    onClick = { onInteraction(BookDetailInteraction.OnSign) },
                    data = it,
                )
            }
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The Column fills the Scaffold body so that the form below can take the remaining
            // height through weight(1f).
            Column(modifier = Modifier.fillMaxSize().background(theme.bgSecondary)) {
                // SpaceBetween pushes the user label to the left and the step tag to the right;
                // with a null stepTagData the label stands alone.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(theme.bgPrimaryWhite)
                        .padding(horizontal = spaceM, vertical = spaceXS),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = state.userLabel, color = theme.labelSecondary, style = bodyMRegular)
                    state.stepTagData?.let { TagView(data = it) }
                }
                // The same selectedIndex drives both the tab indicator and the form chosen below,
                // so the two always agree.
                TabRow(
                    selectedTabIndex = selectedIndex,
                    containerColor = theme.bgPrimaryWhite,
                    divider = ComposableSingletonsBookDetailScreenKt.`lambda-4`,
                ) {
                    // A tab tap sends the interaction for the tab's kind, not its index, even when
                    // that tab is already selected. The when expression must cover every
                    // BookDetailTabItem, so a new tab kind needs a branch here.
                    state.listTabItem.forEachIndexed { index, item ->
                        Tab(
                            selected = index == selectedIndex,
                            onClick = {
                                onInteraction(
                                    when (item) {
                                        is BookDetailTabItem.Information -> BookDetailInteraction.OnTabInformation
                                        is BookDetailTabItem.Update -> BookDetailInteraction.OnTabUpdate
                                    }
                                )
                            },
                            text = { Text(text = item.label, style = bodyMSemiBold) },
                        )
                    }
                }
                // getOrNull shows no form when formStates has no entry at the selected index; for
                // example, selected index 1 with a single form state shows none. formInteractions
                // is indexed without that check, so it must have an entry at every index that
                // formStates has.
                formStates.getOrNull(selectedIndex)?.let { formState ->
                    FormScreen(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        state = formState,
                        onInteraction = { formInteractions[selectedIndex](it) },
                    )
                }
            }
            // LoadingView is drawn last in the Box, so it lies over the column while loading is
            // true; the top and bottom bars are outside the Box and stay uncovered.
            if (state.loading) LoadingView()
        }
    }
}
