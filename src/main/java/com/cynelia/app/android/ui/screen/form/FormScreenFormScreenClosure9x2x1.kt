/*
 * Hands each ProductSurfaceItemEditionInteraction to the held SurfaceItemEditionViewModel's
 * onInteraction, so the instance can be passed anywhere a function of that type is expected.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.surface.SurfaceItemEditionViewModel
import com.cynelia.app.screen.main.products.edition.surface.edition.ProductSurfaceItemEditionInteraction

internal class FormScreenFormScreenClosure9x2x1(private val surfaceViewModel: SurfaceItemEditionViewModel) : (ProductSurfaceItemEditionInteraction) -> Unit {
    override operator fun invoke(it: ProductSurfaceItemEditionInteraction) {
        surfaceViewModel.onInteraction(it)
    }
}
