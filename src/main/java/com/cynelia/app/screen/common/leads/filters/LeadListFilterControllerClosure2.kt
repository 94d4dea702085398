/*
 * Adapts the controller's onAgencyReceived to a suspend function, passing the nullable result
 * through unchanged.
 */
package com.cynelia.app.screen.common.leads.filters

class LeadListFilterControllerClosure2(private val controller: LeadListFilterController): suspend (String?) -> Unit {
    override suspend fun invoke(result: String?) {
        controller.onAgencyReceived(result)
    }
}
