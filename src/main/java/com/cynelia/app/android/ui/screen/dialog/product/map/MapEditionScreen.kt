/*
 * Renders the product-placement dialog entirely from ProductMapEditionState and turns every user
 * action into a ProductMapEditionInteraction passed to onInteraction. Every text, colour and font
 * comes from the state. Header and footer events are forwarded unchanged as OnHeader and OnFooter.
 * The map itself reports only its moves. The map's centre is read back from the same overlay
 * strings shown in the coordinates box, so the map and the displayed numbers agree only while the
 * state updates both together.
 */
package com.cynelia.app.android.ui.screen.dialog.product.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynelia.app.android.ui.component.FooterView
import com.cynelia.app.android.ui.component.HeaderView
import com.cynelia.app.android.ui.component.MapView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.screen.main.products.edition.map.ProductMapEditionInteraction
import com.cynelia.app.screen.main.products.edition.map.ProductMapEditionState

/**
 * Placing a product on the map: a question and a hint above a map in placement mode (the product
 * sits at the map's centre, each move reports the new centre), the centre's coordinates over the
 * map, and a footer to save.
 */
@Composable
fun MapEditionScreen(
    modifier: Modifier,
    state: ProductMapEditionState,
    onInteraction: (ProductMapEditionInteraction) -> Unit,
) {
    // The theme mode is read once and passed to every Tool.getColor call below, so each text
    // colour is resolved against the current theme.
    val theme = LocalThemeMode.current
    // Scaffold pins the header and footer as bars and hands their sizes in as paddings. Those
    // paddings are applied first on the content column, so nothing slips under either bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = state.headerData,
                onInteraction = { onInteraction(ProductMapEditionInteraction.OnHeader(it)) },
            )
        },
        bottomBar = {
            FooterView(
                modifier = Modifier.fillMaxWidth(),
                data = state.footerData,
                onInteraction = { onInteraction(ProductMapEditionInteraction.OnFooter(it)) },
            )
        },
    ) { paddings ->
        Column(modifier = Modifier.padding(paddings).fillMaxSize().background(theme.bgPrimaryWhite)) {
            // The question and hint sit in their own padded column. The map below then takes all
            // the remaining height.
            Column(modifier = Modifier.padding(spaceM), verticalArrangement = Arrangement.spacedBy(spaceS)) {
                Text(text = state.info, color = Tool.getColor(theme, state.infoConfig.color), style = Tool.getStyle(state.infoConfig.fontSet))
                Text(text = state.subInfo, color = Tool.getColor(theme, state.subInfoConfig.color), style = Tool.getStyle(state.subInfoConfig.fontSet))
            }
            // A Box lets the coordinates row be drawn over the map rather than beside it.
            Box(modifier = Modifier.fillMaxSize()) {
                val overlay = state.overlay
                // The coordinates are strings, and one that does not parse as a Double centres
                // that axis on 0.0; for example, centerLat "abc" with centerLng "2.35" gives (0.0,
                // 2.35). Only onMapMove is forwarded, as OnMove. The other callbacks are empty
                // lambdas, so taps, zoom and marker clicks change nothing here.
                MapView(
                    modifier = Modifier.fillMaxSize(),
                    latitude = overlay.centerLat.toDoubleOrNull() ?: 0.0,
                    longitude = overlay.centerLng.toDoubleOrNull() ?: 0.0,
                    isPublic = true,
                    centerMode = true,
                    onMapPosition = {},
                    onMapZoom = {},
                    onMarkerClick = {},
                    onMapClick = {},
                    onMapMove = { onInteraction(ProductMapEditionInteraction.OnMove(it)) },
                )
                // The row is aligned to the map's top centre. The padding before the background
                // keeps a margin from the map's edge, and the padding after it is the inner space
                // of the rounded card.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(spaceM)
                        .background(theme.bgPrimaryWhite, RoundedCornerShape(spaceXS))
                        .padding(spaceS),
                    horizontalArrangement = Arrangement.spacedBy(spaceM),
                ) {
                    // Each column pairs a label with its current value: the latitude label over
                    // centerLat, the longitude label over centerLng. Each text is styled by its
                    // own config.
                    Column {
                        Text(text = overlay.latitude, color = Tool.getColor(theme, overlay.latConfig.color), style = Tool.getStyle(overlay.latConfig.fontSet))
                        Text(text = overlay.centerLat, color = Tool.getColor(theme, overlay.centerLatConfig.color), style = Tool.getStyle(overlay.centerLatConfig.fontSet))
                    }
                    Column {
                        Text(text = overlay.longitude, color = Tool.getColor(theme, overlay.lngConfig.color), style = Tool.getStyle(overlay.lngConfig.fontSet))
                        Text(text = overlay.centerLng, color = Tool.getColor(theme, overlay.centerLngConfig.color), style = Tool.getStyle(overlay.centerLngConfig.fontSet))
                    }
                }
            }
        }
    }
}
