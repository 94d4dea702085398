package com.cynelia.app.db

/**
 * Reports the DbRequestSearch table as changed.
 */
internal object DbRequestSearchQueriesInsertOrReplaceClosure2 : ((String) -> Unit) -> Unit {
  /**
   * Passes the table name so listeners on DbRequestSearch queries re-run after an insert or
   * replace.
   */
  override operator fun invoke(emit: (String) -> Unit) {
    emit("DbRequestSearch")
  }
}
