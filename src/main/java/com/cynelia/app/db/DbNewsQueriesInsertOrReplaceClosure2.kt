/*
 * Passes the single table name "DbNews" to the emit callback it receives.
 */
package com.cynelia.app.db

internal object DbNewsQueriesInsertOrReplaceClosure2 : Function1<Function1<String, Unit>, Unit> {
 override fun invoke(emit: (String) -> Unit): Unit {
  emit("DbNews")
 }
}
