/*
 * Holds two composable lambdas as shared instances: one draws the drawable ic_nav_back tinted with
 * labelPrimaryDark from localThemeMode, and the other renders a ProductView built from fixed
 * sample data. Both read composition locals (the theme mode and the painter resource), so they
 * must run inside a composition. The two lambdas share no state and need no order of calls.
 */
package com.cynelia.app.android.ui.screen.request

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.CrossingButtonsRowOptions
import com.cynelia.app.android.ui.component.ProductCardOptions
import com.cynelia.app.android.ui.component.ProductView
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.SizeProductSet

/**
 * Both fields are var, so code in this module can swap either lambda and later readers get the
 * replacement. The icon passes null as its content description, so accessibility services give it
 * no label. The sample card lists the same three choices twice (six in all) with a MEDIUM size,
 * and its crossing options get two empty callbacks, so those handlers do nothing when they are
 * called.
 */
internal object `ComposableSingletons$CrossingScreenKt` {

    // Back navigation icon tinted with the current palette
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_nav_back),
            null,
            tint = localThemeMode.current.labelPrimaryDark
        )
    }

    // Sample product card with crossing buttons, used for previews
    internal var lambda_2: @Composable () -> Unit = {
        ProductView(
            Modifier.padding(spaceM),
            ProductData(
                1,
                "Vente palace Saint-Etienne",
                "#1234/213",
                "https://media.example/listing-photo.jpg",
                listOf(
                    Choice(name = "3 pi\u00e8ces", iconConfig = IconConfig(IconSet.ROOM)),
                    Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
                    Choice(name = "75 m\u00b2", iconConfig = IconConfig(IconSet.SURFACE)),
                    Choice(name = "3 pi\u00e8ces", iconConfig = IconConfig(IconSet.ROOM)),
                    Choice(name = "3 chambres", iconConfig = IconConfig(IconSet.BEDROOM)),
                    Choice(name = "75 m\u00b2", iconConfig = IconConfig(IconSet.SURFACE))
                ),
                "12 rue de l'Exemple, 00000 Exempleville",
                "700$ / mois",
                saleInProgress = "En cours \u2022 G\u00e9n\u00e9ral",
                size = SizeProductSet.MEDIUM
            ),
            ProductCardOptions(
                crossingOptions = CrossingButtonsRowOptions(true, true, {}, {})
            )
        )
    }
}
