/*
 * Forwards each ProductServiceItemEditionInteraction it receives to the held
 * ServiceItemEditionViewModel's onInteraction, so the instance can be passed wherever a function
 * of that type is expected.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.service.ServiceItemEditionViewModel
import com.cynelia.app.screen.main.products.edition.service.edition.ProductServiceItemEditionInteraction

internal class FormScreenFormScreenClosure10x2x1(private val serviceViewModel: ServiceItemEditionViewModel) : (ProductServiceItemEditionInteraction) -> Unit {
    override operator fun invoke(it: ProductServiceItemEditionInteraction) {
        serviceViewModel.onInteraction(it)
    }
}
