/*
 * Routes each FormInteraction to formViewModel inside the held SurfaceItemEditionViewModel, not to
 * the surface view model's own onInteraction.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.product.surface.SurfaceItemEditionViewModel
import com.cynelia.app.screen.common.form.FormInteraction

internal class FormScreenFormScreenClosure9x2x2(private val surfaceViewModel: SurfaceItemEditionViewModel) : (FormInteraction) -> Unit {
    override operator fun invoke(formInteraction: FormInteraction) {
        surfaceViewModel.formViewModel.onInteraction(formInteraction)
    }
}
