/*
 * Routes each FormInteraction to formViewModel inside the held ServiceItemEditionViewModel, not to
 * that service view model's own onInteraction.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.service.ServiceItemEditionViewModel
import com.cynelia.app.screen.common.form.FormInteraction

internal class FormScreenFormScreenClosure10x2x2(private val serviceViewModel: ServiceItemEditionViewModel) : (FormInteraction) -> Unit {
    override operator fun invoke(formInteraction: FormInteraction) {
        serviceViewModel.formViewModel.onInteraction(formInteraction)
    }
}
