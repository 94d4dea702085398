/*
 * Passes the single name "DbContact" to the given emit callback once.
 */
package com.cynelia.app.db

internal object DbContactQueriesInsertOrIgnoreClosure2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit.invoke("DbContact")
  }
}
