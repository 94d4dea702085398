/*
 * Builds the book-edition screen from two independent state/callback pairs. The book state fills
 * the header, the footer and the loading flag, and the form state drives the body. The Scaffold
 * places the header at the top and the bordered footer at the bottom, with the form between them.
 * Header and footer events go back through the book callback, and form events go through the form
 * callback. A loading overlay is drawn over the body while the book state is loading.
 */
package com.cynelia.app.android.ui.screen.book.edition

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
import com.cynelia.app.screen.common.books.edition.BookEditionInteraction
import com.cynelia.app.screen.common.books.edition.BookEditionState
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState

@Composable
fun BookEditionScreen(
    state: BookEditionState,
    onInteraction: (BookEditionInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit
) {
    // Header and footer events are wrapped as BookEditionInteraction.OnHeader or OnFooter, so one
    // book-level callback receives both and can tell them apart.
    Scaffold(
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = state.headerData,
                onInteraction = { onInteraction(BookEditionInteraction.OnHeader(it)) },
            )
        },
        bottomBar = {
            FooterView(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = localThemeMode.current.borderTopBottom,
                    ),
                data = state.footerData,
                onInteraction = { onInteraction(BookEditionInteraction.OnFooter(it)) },
            )
        }
    ) { padding ->


        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The Scaffold padding comes before the background in the modifier chain. This keeps
            // the form and its background colour inside the space between the top and bottom bars.
            FormScreen(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(localThemeMode.current.bgSecondary),
                state = formState,
                onInteraction = { formInteraction(it)}
            )

        }

        // The loading view is composed after the form in the same content lambda and gets no
        // Scaffold padding. It appears only while state.loading is true and disappears on the next
        // recomposition after the flag turns false.
        if (state.loading) {
            LoadingView()
        }
    }
}
