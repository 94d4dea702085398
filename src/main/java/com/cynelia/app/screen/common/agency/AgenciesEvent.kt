/*
 * Closed set of events: GoBack, or OpenBrowser carrying a URL string.
 */
package com.cynelia.app.screen.common.agency

sealed class AgenciesEvent {
    data object GoBack : AgenciesEvent()
    data class OpenBrowser(val url: String) : AgenciesEvent()
}
