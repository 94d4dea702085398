/*
 * Stateless factory that returns the GoBack event on every invocation.
 */
package com.cynelia.app.screen.common.residences

internal object ResidenceControllerOnInteractionClosure1x1 : () -> ResidenceEvent {

    override fun invoke(): ResidenceEvent = ResidenceEvent.GoBack

}
