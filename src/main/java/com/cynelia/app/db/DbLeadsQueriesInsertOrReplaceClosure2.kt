/*
 * Reports the single table name DbLeads to the given emit callback.
 */
package com.cynelia.app.db

internal object DbLeadsQueriesInsertOrReplaceClosure2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("DbLeads")
  }
}
