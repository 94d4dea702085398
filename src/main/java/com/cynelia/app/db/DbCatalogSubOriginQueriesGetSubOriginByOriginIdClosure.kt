/*
 * Maps one cursor row to a caller-chosen type T. Columns 0–8 are read by position, the integer
 * columns are decoded from Long through the adapters held by queries, and all the values go to
 * mapper.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class DbCatalogSubOriginQueriesGetSubOriginByOriginIdClosure<T : Any>(
  private val mapper: (
    id: Int,
    deleted: Boolean,
    company_id: Int,
    origin_id: Int?,
    name: String,
    created_by: String,
    created_at: String,
    updated_by: String,
    updated_at: String,
  ) -> T,
  private val queries: DbCatalogSubOriginQueries
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.DbCatalogSubOriginAdapter.idAdapter.decode(cursor.getLong(0)!!),
    cursor.getBoolean(1)!!,
    queries.DbCatalogSubOriginAdapter.company_idAdapter.decode(cursor.getLong(2)!!),
    cursor.getLong(3)?.let { queries.DbCatalogSubOriginAdapter.origin_idAdapter.decode(it) },
    cursor.getString(4)!!,
    cursor.getString(5)!!,
    cursor.getString(6)!!,
    cursor.getString(7)!!,
    cursor.getString(8)!!
  )
}
