/*
 * Sends each FormInteraction to formViewModel inside the held ProximityItemEditionViewModel,
 * rather than to the proximity view model's own onInteraction.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.proximity.ProximityItemEditionViewModel
import com.cynelia.app.screen.common.form.FormInteraction

internal class FormScreenFormScreenClosure11x2x2(private val proximityItemEditionViewModel: ProximityItemEditionViewModel) : (FormInteraction) -> Unit {
    override operator fun invoke(formInteraction: FormInteraction) {
        proximityItemEditionViewModel.formViewModel.onInteraction(formInteraction)
    }
}
