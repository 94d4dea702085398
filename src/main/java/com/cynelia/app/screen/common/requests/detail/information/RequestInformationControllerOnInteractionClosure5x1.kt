/*
 * Turns an OnWeb interaction into an OpenBrowser event that carries the address to open.
 */
package com.cynelia.app.screen.common.requests.detail.information

internal class RequestInformationControllerOnInteractionClosure5x1(
    private val interaction: RequestInformationInteraction,
) : () -> RequestInformationEvent {
    /**
     * The interaction must be OnWeb, or the cast throws ClassCastException; an address beginning
     * with "https" is kept as it is, since it also starts with "http".
     */
    override fun invoke(): RequestInformationEvent {
        // URLs without a scheme get "http://" prepended
        return RequestInformationEvent.OpenBrowser(
            if ((interaction as RequestInformationInteraction.OnWeb).url.startsWith("http")
            ) {
                (interaction as RequestInformationInteraction.OnWeb).url
            } else "http://" + (interaction as RequestInformationInteraction.OnWeb).url
        )
    }
}
