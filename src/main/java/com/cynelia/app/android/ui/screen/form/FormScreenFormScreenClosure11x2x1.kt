/*
 * Passes each ProductProximityItemEditionInteraction straight to the held
 * ProximityItemEditionViewModel's onInteraction, so the instance can stand wherever a function
 * taking that interaction type is required.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.proximity.ProximityItemEditionViewModel
import com.cynelia.app.screen.main.products.edition.proximity.edition.ProductProximityItemEditionInteraction

internal class FormScreenFormScreenClosure11x2x1(private val proximityItemEditionViewModel: ProximityItemEditionViewModel) : (ProductProximityItemEditionInteraction) -> Unit {
    override operator fun invoke(it: ProductProximityItemEditionInteraction) {
        proximityItemEditionViewModel.onInteraction(it)
    }
}
