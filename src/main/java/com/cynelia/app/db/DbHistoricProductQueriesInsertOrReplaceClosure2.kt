/*
 * Passes the table name DbHistoricProduct once to the supplied emit callback.
 */
package com.cynelia.app.db

object DbHistoricProductQueriesInsertOrReplaceClosure2 : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("DbHistoricProduct")
    }
}
