/*
 * One shared provider object passed to notifyQueries after each insertOrReplace of a DbRequest.
 */
package com.cynelia.app.db

/**
 * Names DbRequest as the table changed by insertOrReplace, so queries listening on it re-run.
 */
internal object DbRequestQueriesInsertOrReplaceClosure2 : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("DbRequest")
  }
}
