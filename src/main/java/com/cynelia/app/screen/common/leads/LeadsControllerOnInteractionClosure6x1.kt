/*
 * Maps an OpenProduct interaction to a GotoProduct event with the item's product id; other
 * interactions fail the cast.
 */
package com.cynelia.app.screen.common.leads

class LeadsControllerOnInteractionClosure6x1 (
    private val interaction: LeadsInteraction
) : () -> LeadsEvent {

    override fun invoke(): LeadsEvent {
        return LeadsEvent.GotoProduct((interaction as LeadsInteraction.OpenProduct).item.productId)
    }
}
