/*
 * Emits the table name DbCatalog once each time it is invoked.
 */
package com.cynelia.app.db

internal object DbCatalogQueriesInsertOrReplaceClosure2 : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    return emit("DbCatalog")
  }
}
