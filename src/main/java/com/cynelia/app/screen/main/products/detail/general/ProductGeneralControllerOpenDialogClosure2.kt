package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.models.form.data.FormDialogData
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for the dialog to be dismissed, then clears it from the state.
 *
 * @param dialogData The opened dialog.
 * @param controller The controller whose state holds the dialog.
 * */
internal class ProductGeneralControllerOpenDialogClosure2(
    private val dialogData: FormDialogData,
    private val controller: ProductGeneralController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every emission of dismissFlow clears moreInfo, so repeated dismissals are harmless;
        // collect suspends until the flow completes or the scope is cancelled.
        dialogData.dismissFlow.collect {
            controller.updateState { state -> state.copy(moreInfo = null) }
        }
    }
}
