/*
 * Builds the sign screen from two state holders: BookSignState supplies the header, footer and
 * loading flag, while a separate FormState drives the form body. Header and footer events are
 * wrapped in BookSignInteraction.OnHeader or OnFooter and sent to onInteraction. Form events go
 * straight to formInteraction. A loading overlay is drawn over the form whenever state.loading is
 * true.
 */
package com.cynelia.app.android.ui.screen.book.detail.sign

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.component.FooterView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.component.LoadingView
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.common.books.detail.sign.BookSignInteraction
import com.cynelia.app.screen.common.books.detail.sign.BookSignState
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState

@Composable
fun BookSignScreen(
    state: BookSignState,
    onInteraction: (BookSignInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit
) {
    // Scaffold reserves space for the top and bottom bars and passes the remaining inner padding
    // to the content lambda as it.
    Scaffold(
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = state.headerData,
                onInteraction = { onInteraction(BookSignInteraction.OnHeader(it)) }
            )
        },
        bottomBar = {
            FooterView(
                modifier = Modifier
                    .border(1.dp, localThemeMode.current.borderTopBottom),
                data = state.footerData,
                onInteraction = { onInteraction(BookSignInteraction.OnFooter(it)) }
            )
        }
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The Scaffold padding comes before background in the modifier chain, so the secondary
            // background fills only the area between header and footer and never lies under the
            // bars.
            FormScreen(
                state = formState,
                modifier = Modifier
                    .padding(it)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(localThemeMode.current.bgSecondary),
                onInteraction = { formInteraction(it) }
            )
            // Box stacks its children in the order they are declared, so the LoadingView, declared
            // after FormScreen, draws on top of the form while loading is true.
            if (state.loading) LoadingView()
        }
    }
}
