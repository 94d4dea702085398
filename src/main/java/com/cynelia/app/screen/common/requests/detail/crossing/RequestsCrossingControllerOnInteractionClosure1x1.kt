/*
 * Turns an OpenProduct interaction into an OpenProduct event that carries the same product id.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

internal class RequestsCrossingControllerOnInteractionClosure1x1(private val interaction: RequestCrossingsInteraction) :
    () -> RequestCrossingsEvent {
    override fun invoke(): RequestCrossingsEvent {
        // The cast throws ClassCastException if the interaction is of any other kind.
        return RequestCrossingsEvent.OpenProduct(
            (interaction as RequestCrossingsInteraction.OpenProduct).productId
        )
    }
}
