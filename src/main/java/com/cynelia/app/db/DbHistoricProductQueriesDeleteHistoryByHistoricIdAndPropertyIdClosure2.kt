/*
 * Sends the table name DbHistoricProduct once to the emit callback it receives.
 */
package com.cynelia.app.db

object DbHistoricProductQueriesDeleteHistoryByHistoricIdAndPropertyIdClosure2 : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("DbHistoricProduct")
    }
}
