/*
 * A no-argument function that turns a captured interaction into an OpenProduct event with the same
 * product id.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

internal class RequestReminderControllerOnInteractionClosure1x1(
    private val interaction: RequestReminderInteraction,
) : () -> RequestReminderEvent {
    /**
     * The interaction must be OpenProduct, or the cast throws ClassCastException.
     */
    override fun invoke(): RequestReminderEvent =
        RequestReminderEvent.OpenProduct((interaction as RequestReminderInteraction.OpenProduct).productId)
}
