/*
 * Stateless factory that returns GoBack, matching AgenciesControllerOnInteractionClosure1x1.
 */
package com.cynelia.app.screen.common.agency

internal object AgenciesControllerOnInteractionClosure5x1 : () -> AgenciesEvent {
    override fun invoke(): AgenciesEvent = AgenciesEvent.GoBack
}
