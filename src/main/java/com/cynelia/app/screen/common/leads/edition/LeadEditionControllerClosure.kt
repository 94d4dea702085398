package com.cynelia.app.screen.common.leads.edition

/**
 * Notifies the controller when a user is received.
 *
 * Delegates to [LeadEditionController.onUserReceived].
 *
 * @param receiver The [LeadEditionController] instance to delegate to.
 */
internal class LeadEditionControllerClosure(
    private val receiver: LeadEditionController,
) : suspend (String) -> Unit {
    /**
     * Invokes the controller with the received [userId].
     *
     * @param userId The ID of the received user.
     */
    override suspend fun invoke(userId: String) = receiver.onUserReceived(userId)
}
