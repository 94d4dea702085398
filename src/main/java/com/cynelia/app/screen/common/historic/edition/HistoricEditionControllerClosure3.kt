/*
 * Forwards each nullable string to the receiver's onCoAgencyReceived; a receiver that is not a
 * HistoricEditionController throws ClassCastException.
 */
package com.cynelia.app.screen.common.historic.edition


internal class HistoricEditionControllerClosure3(private val receiver: Any?) : suspend (String?) -> Unit {
    override suspend fun invoke(p0: String?) {
        (receiver as HistoricEditionController).onCoAgencyReceived(p0)
    }
}
