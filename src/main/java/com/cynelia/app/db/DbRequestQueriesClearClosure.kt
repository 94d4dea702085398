/*
 * Singleton table provider that notifyQueries calls, with its emit function, after clear runs.
 */
package com.cynelia.app.db

/**
 * Names DbRequest as the table changed by clear, so queries listening on it re-run.
 */
internal object DbRequestQueriesClearClosure : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("DbRequest")
  }
}
