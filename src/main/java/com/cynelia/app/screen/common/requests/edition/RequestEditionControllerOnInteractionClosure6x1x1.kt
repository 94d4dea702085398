package com.cynelia.app.screen.common.requests.edition

/**
 * Lazy [RequestEditionEvent] provider: returns to the lead detail when the
 * screen was opened from there, otherwise closes the screen.
 */
internal class RequestEditionControllerOnInteractionClosure6x1x1(private val controller: RequestEditionController) : () -> RequestEditionEvent {
    /**
     * fromLeadDetail is read when the event is produced, not when this provider is created.
     */
    override fun invoke(): RequestEditionEvent {
        return when {
            controller.fromLeadDetail -> RequestEditionEvent.ReturnToLeadDetail
            else -> RequestEditionEvent.Close
        }
    }
}
