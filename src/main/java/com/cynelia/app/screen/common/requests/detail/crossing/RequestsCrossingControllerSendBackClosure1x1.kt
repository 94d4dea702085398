/*
 * Stateless closure that always yields the Back event when invoked.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

internal object RequestsCrossingControllerSendBackClosure1x1 : () -> RequestCrossingsEvent {

    override operator fun invoke(): RequestCrossingsEvent = RequestCrossingsEvent.Back

}
