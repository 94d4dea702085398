/*
 * Navigation events the request screen emits: go back, open a request by id, or create one.
 */
package com.cynelia.app.screen.common.leads.detail.request

sealed class LeadRequestEvent {

    data object GotoBack : LeadRequestEvent()

    data class OpenRequest(val requestId: Int) : LeadRequestEvent()

    data class OpenCreateRequest(val leadContactId: Int) : LeadRequestEvent()
}
