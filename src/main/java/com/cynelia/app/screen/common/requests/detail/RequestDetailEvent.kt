/*
 * Closed set of one-off navigation requests from the request detail screen, each carrying only the
 * request id or data the destination needs.
 */
package com.cynelia.app.screen.common.requests.detail

sealed class RequestDetailEvent {
    data object GotoBack : RequestDetailEvent()
    data class GotoCrossing(val requestId: Int) : RequestDetailEvent()
    data class GotoEdition(val requestId: Int) : RequestDetailEvent()
    data class GotoHistoricEdition(val openData: String) : RequestDetailEvent()
}
