/*
 * Adapts the controller's onUserReceived to a suspend function, passing the nullable result
 * through unchanged.
 */
package com.cynelia.app.screen.common.leads.filters

class LeadListFilterControllerClosure(private val controller: LeadListFilterController): suspend (String?) -> Unit {
    override suspend fun invoke(result: String?) {
        controller.onUserReceived(result)
    }
}
