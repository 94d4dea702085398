/*
 * Factory that emits an OpenBrowser event carrying the captured httpUrl unchanged.
 */
package com.cynelia.app.screen.common.agency

internal class AgenciesControllerOnInteractionClosure8x1(private val httpUrl: String) : () -> AgenciesEvent {
    override fun invoke(): AgenciesEvent = AgenciesEvent.OpenBrowser(httpUrl)
}
