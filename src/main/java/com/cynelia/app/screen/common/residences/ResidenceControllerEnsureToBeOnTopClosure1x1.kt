/*
 * Stateless factory that yields the ScrollToTop event each time it is invoked.
 */
package com.cynelia.app.screen.common.residences

internal object ResidenceControllerEnsureToBeOnTopClosure1x1 : () -> ResidenceEvent {

    override fun invoke(): ResidenceEvent = ResidenceEvent.ScrollToTop

}
