/*
 * Lays out the filter screen as a Scaffold, with a header bar and a bordered footer bar driven by
 * filterState and the form content filling the space between. Header and footer events are wrapped
 * into FilterInteraction.OnHeader and OnFooter and sent to filterInteraction. Form events pass to
 * formInteraction unchanged. The filter and form state/callback pairs are independent, so the
 * caller wires each one separately.
 */
package com.cynelia.app.android.ui.screen.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.component.FooterView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.common.filter.FilterInteraction
import com.cynelia.app.screen.common.filter.FilterState
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState

@Composable
fun FilterScreen(
    filterState: FilterState,
    filterInteraction: (FilterInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit
) {
    // Scaffold passes the space taken by the bars as paddingValues. The form applies that padding
    // before filling and painting its background, so it does not draw under the header or footer.
    Scaffold(
        topBar = {
            HeaderView(
                Modifier.fillMaxWidth(),
                filterState.headerData,
                onInteraction = { filterInteraction(FilterInteraction.OnHeader(it)) }
            )
        },
        bottomBar = {
            FooterView(
                Modifier.border(
                    width = 1.dp,
                    color = localThemeMode.current.borderTopBottom,
                ),
                filterState.footerData,
                onInteraction = { filterInteraction(FilterInteraction.OnFooter(it)) }
            )
        }
    ) { paddingValues ->
        FormScreen(
            Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .fillMaxHeight()
                .background(localThemeMode.current.bgSecondary),
            state = formState,
            onInteraction = { formInteraction(it) }
        )
    }
}
