package com.cynelia.app.screen.main.home

import com.cynelia.app.models.form.sheet.SheetData
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sheet's dismiss flow and clears the pending action on each dismissal.
 */
internal class HomeControllerGetDataClosure(
    private val data: SheetData,
    private val controller: HomeController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps emitting; each dismissal clears the action again,
        // even if it is already null.
        data.dismissFlow.collect {
            controller.updateState { state -> state.copy(sheet = null) }
        }
    }
}
