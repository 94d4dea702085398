package com.cynelia.app.screen.main.home

import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.HomeShortcuts
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sheet item's event flow and sends the matching shortcut event.
 */
internal class HomeControllerCollectClosure(
    private val flow: SheetItemFlow,
    private val controller: HomeController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowEvent.collect {
            // Get the sheet item ID and map it to the corresponding HomeShortcuts action
            val sheetItem = flow.flowItem.value as SheetItem
            // The current item is read on each event, so an event acts on whatever item the flow
            // holds at that moment.
            val actionId = sheetItem.id

            // Find the corresponding HomeShortcuts by ordinal
            val shortcutAction = HomeShortcuts.values().firstOrNull { it.ordinal == actionId }
            // Ids with no matching ordinal, including negative ones, are dropped silently.
            if (shortcutAction != null) {
                controller.sendEvent(shortcutAction)
            }
        }
    }
}
