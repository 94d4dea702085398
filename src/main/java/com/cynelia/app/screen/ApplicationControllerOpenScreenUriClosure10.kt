/*
 * Maps a lead action string to a lead list type and sends an event opening that list in the home
 * screen's current tab scope.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.screen.main.home.HomeInjector
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure10(
    private val action: String,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Matching is exact and case-sensitive: "new" gives NEW_LEADS, while "New" or any other
        // string falls back to DEFAULT.
        val typeList = when(action) {
            "new" -> LeadOpenType.NEW_LEADS
            "all" -> LeadOpenType.LEADS_ALL
            "pending" -> LeadOpenType.LEADS_PENDING
            else -> LeadOpenType.DEFAULT
        }
        controller.sendEvent {
            ApplicationEvent.LeadAction(typeList, tabScope = HomeInjector.currentTabScope.tabScope)
        }
    }
}
