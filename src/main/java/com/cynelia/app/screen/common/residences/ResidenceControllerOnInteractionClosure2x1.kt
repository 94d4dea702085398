/*
 * Creates a GotoDetails event from the held interaction's id; the interaction must be OpenDetails,
 * or the cast throws.
 */
package com.cynelia.app.screen.common.residences

internal class ResidenceControllerOnInteractionClosure2x1(private val interaction: ResidenceInteraction) : () -> ResidenceEvent {

    override fun invoke(): ResidenceEvent = ResidenceEvent.GotoDetails((interaction as ResidenceInteraction.OpenDetails).id)

}
