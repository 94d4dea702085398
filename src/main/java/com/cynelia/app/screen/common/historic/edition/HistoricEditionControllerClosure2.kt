/*
 * Forwards each nullable string to the receiver's onUserReceived; a receiver that is not a
 * HistoricEditionController throws ClassCastException.
 */
package com.cynelia.app.screen.common.historic.edition


internal class HistoricEditionControllerClosure2(private val receiver: Any?) : suspend (String?) -> Unit {
    override suspend fun invoke(p0: String?) {
        (receiver as HistoricEditionController).onUserReceived(p0)
    }
}
