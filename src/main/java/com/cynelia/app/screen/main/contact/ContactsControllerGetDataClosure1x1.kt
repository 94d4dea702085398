/*
 * Runs as a coroutine body that collects the sheet data's dismiss flow; collect suspends until
 * that flow completes or the scope is cancelled, so every later dismissal is handled.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.form.sheet.SheetData
import kotlinx.coroutines.CoroutineScope

internal class ContactsControllerGetDataClosure1x1 (
    private val data : SheetData,
    private val controller : ContactsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope : CoroutineScope) {
        // Clears the sheet from the state once it is dismissed
        data.dismissFlow.collect {
            controller.updateState { state -> state.copy(sheet = null) }
        }
    }
}
