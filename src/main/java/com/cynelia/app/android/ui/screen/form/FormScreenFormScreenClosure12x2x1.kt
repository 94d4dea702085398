/*
 * Forwards each ProductMapEditionInteraction to the held MapEditionViewModel's onInteraction,
 * usable wherever a function of that type is expected.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.map.MapEditionViewModel
import com.cynelia.app.screen.main.products.edition.map.ProductMapEditionInteraction

internal class FormScreenFormScreenClosure12x2x1(private val mapViewModel: MapEditionViewModel) : (ProductMapEditionInteraction) -> Unit {
    override operator fun invoke(it: ProductMapEditionInteraction) {
        mapViewModel.onInteraction(it)
    }
}
