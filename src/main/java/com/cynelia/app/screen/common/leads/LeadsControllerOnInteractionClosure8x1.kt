/*
 * Maps a GotoDetails interaction to a GotoDetails event with its lead id; other interactions fail
 * the cast.
 */
package com.cynelia.app.screen.common.leads

class LeadsControllerOnInteractionClosure8x1(
    private val interaction: LeadsInteraction
    ) : () -> LeadsEvent {

    override fun invoke(): LeadsEvent  {
        return LeadsEvent.GotoDetails((interaction as LeadsInteraction.GotoDetails).leadId)
    }

}
