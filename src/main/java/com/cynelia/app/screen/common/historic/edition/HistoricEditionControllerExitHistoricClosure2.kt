/*
 * Produces HistoricEditionEvent.Close on every call and holds no state.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerExitHistoricClosure2 : () -> HistoricEditionEvent {
    override fun invoke(): HistoricEditionEvent {
        return HistoricEditionEvent.Close
    }
}
