/*
 * Sends the single table name DbResidences to the given emit callback once per call.
 */
package com.cynelia.app.db


internal object DbResidencesQueriesInsertOrReplaceClosure2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("DbResidences")
  }
}
