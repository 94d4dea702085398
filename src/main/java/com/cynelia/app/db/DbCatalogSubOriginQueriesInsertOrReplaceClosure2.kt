/*
 * Reports the one table name DbCatalogSubOrigin to the emit callback it receives.
 */
package com.cynelia.app.db

internal object DbCatalogSubOriginQueriesInsertOrReplaceClosure2 : ((String) -> Unit) -> Unit {
  public override operator fun invoke(emit: (String) -> Unit) {
    emit("DbCatalogSubOrigin")
  }
}
