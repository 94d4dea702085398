/*
 * Turns the captured interaction into an OpenProduct event carrying its item's productId.
 */
package com.cynelia.app.screen.common.requests.detail.historic

class RequestHistoricControllerOnInteractionClosure2x1(private val interaction: RequestHistoricInteraction) : () -> RequestHistoricEvent {
    override fun invoke(): RequestHistoricEvent {
        // Invoking with any interaction other than OpenProduct throws ClassCastException.
        return RequestHistoricEvent.OpenProduct((interaction as RequestHistoricInteraction.OpenProduct).item.productId)
    }
}
