/*
 * Stateless factory that returns the GoBack event whenever it is invoked.
 */
package com.cynelia.app.screen.common.residences

internal object ResidenceControllerOnInteractionClosure3x1 : () -> ResidenceEvent {

    override fun invoke(): ResidenceEvent = ResidenceEvent.GoBack

}
