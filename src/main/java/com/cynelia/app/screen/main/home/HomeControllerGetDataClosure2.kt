package com.cynelia.app.screen.main.home

import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.general.bottomAction.HomeShortcuts
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sheet's button flow and sends the given shortcut event on each click.
 */
internal class HomeControllerGetDataClosure2(
    private val data: SheetData,
    private val controller: HomeController,
    private val actionType: HomeShortcuts,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The click payload is ignored; every click sends the same shortcut fixed at construction,
        // so repeated clicks send repeated events.
        data.buttonFlow.collect {
            controller.sendEvent(actionType)
        }
    }
}
