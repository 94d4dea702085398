/*
 * Renders the service item edition dialog as a scaffold with a header bar, a footer bar and a form
 * body. Header and footer data come from the service state. Their events are wrapped in OnHeader
 * or OnFooter and sent to the service callback. Form state and events go straight to the form
 * callback, so the caller must supply both state and callback pairs.
 */
package com.cynelia.app.android.ui.screen.dialog.product.service

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynelia.app.android.ui.component.FooterView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.screen.form.FormScreen
import com.cynelia.app.screen.common.form.FormInteraction
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.main.products.edition.service.edition.ProductServiceItemEditionInteraction
import com.cynelia.app.screen.main.products.edition.service.edition.ProductServiceItemEditionState

/**
 * The modifier applies only to the outer scaffold; the header, footer and form each build their
 * own.
 */
@Composable
fun ServiceItemEditionScreen(
    modifier: Modifier,
    serviceState: ProductServiceItemEditionState,
    serviceInteraction: (ProductServiceItemEditionInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit
) {
    // Scaffold measures the top and bottom bars first and hands the leftover insets to the content
    // lambda as `it`.
    Scaffold(
        modifier = modifier,
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = serviceState.headerData,
                onInteraction = { serviceInteraction(ProductServiceItemEditionInteraction.OnHeader(it)) }
            )
        },
        bottomBar = {
            FooterView(
                modifier = Modifier.fillMaxWidth(),
                data = serviceState.footerData,
                onInteraction = { serviceInteraction(ProductServiceItemEditionInteraction.OnFooter(it)) }
            )
        }
    ) {
        // The theme is read from the composition local, so the form background follows the current
        // theme mode.
        val theme = localThemeMode.current
        // padding(it) comes before the size and background modifiers so the form fills only the
        // space between header and footer instead of drawing beneath them.
        FormScreen(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth()
                .fillMaxHeight()
                .background(theme.bgSecondary),
            state = formState,
            onInteraction = { formInteraction(it) }
        )
    }
}
