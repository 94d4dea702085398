package com.cynelia.app.screen.common.leads.edition

/**
 * Notifies the controller when a product is received.
 *
 * Delegates execution directly to [LeadEditionController.onProductReceived].
 *
 * @param receiver The [LeadEditionController] instance to delegate to.
 */
internal class LeadEditionControllerClosure2(
    private val receiver: LeadEditionController,
) : suspend (String) -> Unit {
    /**
     * Invokes the controller with the received [productId].
     *
     * @param productId The ID of the received product.
     */
    override suspend fun invoke(productId: String) = receiver.onProductReceived(productId)
}
