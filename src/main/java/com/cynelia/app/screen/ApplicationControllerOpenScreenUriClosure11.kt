/*
 * Maps a request action string to a request list type and sends an event opening that list in the
 * home screen's current tab scope.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.screen.main.home.HomeInjector
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure11(
    private val action: String,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Matching is exact: "crossing" gives REQUEST_CROSSING_TO_DO, and any unlisted string
        // falls back to DEFAULT.
        val typeList = when(action) {
            "all" -> RequestListType.REQUEST_ALL
            "incomplete" -> RequestListType.REQUEST_INCOMPLETE
            "crossing" -> RequestListType.REQUEST_CROSSING_TO_DO
            else -> RequestListType.DEFAULT
        }
        // The tab scope is read inside the event builder, so it is taken when the event is built.
        controller.sendEvent {
            ApplicationEvent.RequestAction(typeList, tabScope = HomeInjector.currentTabScope.tabScope)
        }
    }
}
