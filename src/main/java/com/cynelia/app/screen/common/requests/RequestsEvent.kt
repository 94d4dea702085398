/*
 * Navigation and scroll events for requests; only GotoDetails carries data, an integer id.
 */
package com.cynelia.app.screen.common.requests

sealed class RequestsEvent {
    data object GoBack : RequestsEvent()
    data object GotoAdd : RequestsEvent()
    data class GotoDetails(val id: Int) : RequestsEvent()
    data object ScrollToTop : RequestsEvent()
}
