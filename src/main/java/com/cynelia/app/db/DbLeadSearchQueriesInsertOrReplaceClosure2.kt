/*
 * Reports the single table name DbLeadSearch to the given callback.
 */
package com.cynelia.app.db

internal object DbLeadSearchQueriesInsertOrReplaceClosure2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("DbLeadSearch")
  }
}
