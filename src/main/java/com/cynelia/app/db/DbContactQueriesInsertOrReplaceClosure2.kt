/*
 * Each call hands exactly "DbContact" to emit, nothing else.
 */
package com.cynelia.app.db

internal object DbContactQueriesInsertOrReplaceClosure2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit.invoke("DbContact")
  }
}
