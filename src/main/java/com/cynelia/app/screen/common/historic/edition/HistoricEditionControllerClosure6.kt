/*
 * Forwards each nullable DbHistoric to the receiver's onHistoricUpdated; a receiver that is not a
 * HistoricEditionController throws ClassCastException.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.db.DbHistoric


internal class HistoricEditionControllerClosure6(private val receiver: Any?) : suspend (DbHistoric?) -> Unit {
    override suspend fun invoke(p0: DbHistoric?) {
        (receiver as HistoricEditionController).onHistoricUpdated(p0)
    }
}
