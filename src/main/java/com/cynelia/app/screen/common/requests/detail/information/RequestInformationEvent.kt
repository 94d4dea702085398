/*
 * Events the information screen emits; OpenBrowser carries the url to open.
 */
package com.cynelia.app.screen.common.requests.detail.information

sealed class RequestInformationEvent {
    data class OpenBrowser(val url: String) : RequestInformationEvent()
}
