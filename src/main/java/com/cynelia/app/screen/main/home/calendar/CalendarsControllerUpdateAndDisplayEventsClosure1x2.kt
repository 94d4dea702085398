/*
 * Suspend block that refreshes items, scrolls to an item, then clears loading, in that order, so
 * loading stays set until both earlier steps finish.
 */
package com.cynelia.app.screen.main.home.calendar

import kotlinx.coroutines.CoroutineScope

internal class CalendarsControllerUpdateAndDisplayEventsClosure1x2(
    private val controller: CalendarsController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.refreshItems()
        controller.scrollToItem()
        controller.updateState {
            it.copy(loading = false)
        }
    }
}
