/*
 * Maps a GotoDetails interaction to a GotoDetails event with the bloc's requestId; any other
 * interaction type throws ClassCastException at the cast.
 */
package com.cynelia.app.screen.common.requests

class RequestsControllerOnInteractionClosure5x1(private val interaction: RequestsInteraction
) : () -> RequestsEvent {

    override fun invoke(): RequestsEvent {
        return RequestsEvent.GotoDetails((interaction as RequestsInteraction.GotoDetails).bloc.requestId)
    }
}
