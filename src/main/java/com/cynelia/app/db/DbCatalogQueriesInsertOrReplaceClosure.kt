/*
 * Binds one DbCatalog entry to positions 0 through 10 of a prepared statement.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DbCatalogQueriesInsertOrReplaceClosure(
  private val catalog: DbCatalog,
  private val queries: DbCatalogQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Position 0 is property_name, not id; each index must match the statement's placeholder
    // order.
    statement.bindString(0, catalog.property_name)
    // The id is converted to Long through the catalog id adapter before binding.
    statement.bindLong(1, queries.DbCatalogAdapter.idAdapter.encode(catalog.id))
    statement.bindString(2, catalog.lang)
    statement.bindString(3, catalog.name)
    statement.bindString(4, catalog.name_plurial)
    statement.bindString(5, catalog.name_value)
    statement.bindString(6, catalog.typeIds)
    statement.bindString(7, catalog.categoryIds)
    statement.bindString(8, catalog.stepId)
    statement.bindString(9, catalog.countries)
    statement.bindString(10, catalog.countries_not)
  }
}
