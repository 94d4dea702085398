/*
 * Zero-argument factory that always yields the GoBack event when invoked.
 */
package com.cynelia.app.screen.common.agency

internal object AgenciesControllerOnInteractionClosure1x1 : () -> AgenciesEvent {
    override fun invoke(): AgenciesEvent = AgenciesEvent.GoBack
}
