/*
 * Reads one cursor row of ten comment columns and turns it into a caller-chosen T, with the
 * integer columns decoded by the adapters on queries before everything goes to mapper.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

internal class DbProductCommentQueriesGetCommentListByProductIdAndServiceIdClosure<T : Any>(
  private val mapper: (
    id: Int,
    product_id: Int,
    area_id: Int?,
    service_id: Int?,
    text: String?,
    terms_conditions: String?,
    created_at: String?,
    purchased_at: String?,
    collection_date: String?,
    storage_date: String?,
  ) -> T,
  private val queries: DbProductCommentQueries,
) : Function1<SqlCursor, T> {
  /**
   * Ids at positions 0 and 1 must be non-null or !! throws; null values at positions 2 and 3
   * bypass decoding and reach mapper as null.
   */
  override fun invoke(cursor: SqlCursor): T =
    mapper(
      queries.DbProductCommentAdapter.idAdapter.decode(cursor.getLong(0)!!),
      queries.DbProductCommentAdapter.product_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { queries.DbProductCommentAdapter.area_idAdapter.decode(it) },
      cursor.getLong(3)?.let { queries.DbProductCommentAdapter.service_idAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
    )
}
