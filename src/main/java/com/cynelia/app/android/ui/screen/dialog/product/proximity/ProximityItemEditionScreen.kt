/*
 * Builds the proximity item editing dialog as a Material3 Scaffold. A header and a footer are
 * drawn from the proximity state, and the shared form screen fills the body. Header and footer
 * events are wrapped as OnHeader and OnFooter interactions and sent to the proximity callback.
 * Form events go straight to the form callback, so the caller drives two separate state and
 * callback pairs.
 */
package com.cynelia.app.android.ui.screen.dialog.product.proximity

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
import com.cynelia.app.screen.main.products.edition.proximity.edition.ProductProximityItemEditionInteraction
import com.cynelia.app.screen.main.products.edition.proximity.edition.ProductProximityItemEditionState

/**
 * The given modifier applies only to the Scaffold, and each child starts from a fresh Modifier.
 * The Scaffold's paddings are applied to the form before the background, which keeps the body
 * clear of the header and footer and limits the secondary colour to the padded area.
 */
@Composable
fun ProximityItemEditionScreen(
    modifier: Modifier,
    proximityState: ProductProximityItemEditionState,
    proximityInteraction: (ProductProximityItemEditionInteraction) -> Unit,
    formState: FormState,
    formInteraction: (FormInteraction) -> Unit,
) = Scaffold(
    modifier = modifier,
    topBar = {
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            data = proximityState.headerData,
            onInteraction = { proximityInteraction(ProductProximityItemEditionInteraction.OnHeader(it)) }
        )
    },
    bottomBar = {
        FooterView(
            modifier = Modifier.fillMaxWidth(),
            data = proximityState.footerData,
            onInteraction = { proximityInteraction(ProductProximityItemEditionInteraction.OnFooter(it)) }
        )
    }
) { paddings ->

    FormScreen(
        modifier = Modifier
            .padding(paddings)
            .fillMaxWidth().fillMaxHeight()
            .background(localThemeMode.current.bgSecondary),
        state = formState,
        onInteraction = { formInteraction(it) }
    )
}
