/*
 * Turns a residence tap into a one-time OpenResidence event that carries the tapped id and uses
 * the default open type.
 */
package com.cynelia.app.screen.common.residences.detail.information

/**
 * Emits an event to open the selected residence.
 */
internal class ResidenceInformationControllerOnInteractionClosure1x1(private val interaction: ResidenceInformationInteraction) :
    () -> ResidenceInformationEvent {
    /**
     * Casts the stored interaction to OnResidence to read its id.
     */
    override fun invoke(): ResidenceInformationEvent =
        ResidenceInformationEvent.OpenResidence((interaction as ResidenceInformationInteraction.OnResidence).id)
}
