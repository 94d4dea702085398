/*
 * Lays out the surface item edition dialog as a scaffold with a header bar, a footer bar and a
 * form in the space between them. Header and footer events are wrapped into the matching edition
 * interaction and sent through surfaceInteraction. Form events go straight to formInteraction, so
 * the two callbacks reach separate handlers. The caller owns both states; the screen only reads
 * them.
 */
package com.cynelia.app.android.ui.screen.dialog.product.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cynelia.app.android.ui.component.FooterView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.main.products.edition.surface.edition.ProductSurfaceItemEditionInteraction
import com.cynelia.app.screen.main.products.edition.surface.edition.ProductSurfaceItemEditionState

/**
 * The caller's modifier applies to the scaffold only; each bar and the form build their own
 * modifiers.
 */
@Composable
fun SurfaceItemEditionScreen(
    modifier: Modifier,
    surfaceState: ProductSurfaceItemEditionState,
    surfaceInteraction: (ProductSurfaceItemEditionInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit,
) {
    // The paddings handed to content are the space the top and bottom bars take up. Applying them
    // first keeps the form from being drawn under the header or footer.
    Scaffold(
        modifier = modifier,
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = surfaceState.headerData,
                onInteraction = { surfaceInteraction(ProductSurfaceItemEditionInteraction.OnHeader(it)) }
            )
        },
        bottomBar = {
            FooterView(
                modifier = Modifier.fillMaxWidth(),
                data = surfaceState.footerData,
                onInteraction = { surfaceInteraction(ProductSurfaceItemEditionInteraction.OnFooter(it)) }
            )
        },
        content = { paddings ->
            FormScreen(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = LocalThemeMode.current.bgSecondary),
                state = formState,
                onInteraction = { formInteraction(it) }
            )
        },
    )
}
