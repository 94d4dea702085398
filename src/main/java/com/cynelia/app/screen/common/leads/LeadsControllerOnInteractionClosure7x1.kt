/*
 * Maps an OpenRequest interaction to a GotoRequest event with the item's request id; other
 * interactions fail the cast.
 */
package com.cynelia.app.screen.common.leads

class LeadsControllerOnInteractionClosure7x1(
    private val interaction: LeadsInteraction
) : () -> LeadsEvent {
    override fun invoke(): LeadsEvent {
        return LeadsEvent.GotoRequest((interaction as LeadsInteraction.OpenRequest).item.requestId)
    }

}
