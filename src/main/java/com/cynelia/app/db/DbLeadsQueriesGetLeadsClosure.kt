/*
 * Turns one SqlCursor row of 27 columns into whatever the supplied mapper builds. Each long column
 * is decoded through its own adapter on the queries' DbLeadsAdapter, each string column is passed
 * as read, and all values reach the mapper in column order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Holds the mapper and the queries object whose DbLeadsAdapter supplies one decoder per long
 * column; both are fixed at construction.
 */
internal class DbLeadsQueriesGetLeadsClosure(
  private val mapper: FunctionN<*>,
  private val queries: DbLeadsQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * Reads columns 0 to 26 and passes them by position, so the mapper's parameter order must match
   * column order. Column 0 is forced non-null and throws on a null id. Any other long column that
   * is null skips decoding and passes null.
   */
  override fun invoke(cursor: SqlCursor): Any? = mapper(
    queries.DbLeadsAdapter.idAdapter.decode(cursor.getLong(0)!!),
    cursor.getLong(1)?.let { queries.DbLeadsAdapter.step_idAdapter.decode(it) },
    cursor.getLong(2)?.let { queries.DbLeadsAdapter.agency_idAdapter.decode(it) },
    cursor.getLong(3)?.let { queries.DbLeadsAdapter.user_idAdapter.decode(it) },
    cursor.getLong(4)?.let { queries.DbLeadsAdapter.company_idAdapter.decode(it) },
    cursor.getLong(5)?.let { queries.DbLeadsAdapter.type_idAdapter.decode(it) },
    cursor.getLong(6)?.let { queries.DbLeadsAdapter.property_idAdapter.decode(it) },
    cursor.getString(7),
    cursor.getLong(8)?.let { queries.DbLeadsAdapter.contact_method_idAdapter.decode(it) },
    cursor.getLong(9)?.let { queries.DbLeadsAdapter.contact_idAdapter.decode(it) },
    cursor.getLong(10)?.let { queries.DbLeadsAdapter.request_idAdapter.decode(it) },
    cursor.getLong(11)?.let { queries.DbLeadsAdapter.parent_idAdapter.decode(it) },
    cursor.getLong(12)?.let { queries.DbLeadsAdapter.origin_idAdapter.decode(it) },
    cursor.getLong(13)?.let { queries.DbLeadsAdapter.suborigin_idAdapter.decode(it) },
    cursor.getLong(14)?.let { queries.DbLeadsAdapter.provider_idAdapter.decode(it) },
    cursor.getString(15),
    cursor.getString(16),
    cursor.getString(17),
    cursor.getLong(18)?.let { queries.DbLeadsAdapter.opened_byAdapter.decode(it) },
    cursor.getString(19),
    cursor.getLong(20)?.let { queries.DbLeadsAdapter.assign_byAdapter.decode(it) },
    cursor.getString(21),
    cursor.getLong(22)?.let { queries.DbLeadsAdapter.closed_byAdapter.decode(it) },
    cursor.getString(23),
    cursor.getLong(24)?.let { queries.DbLeadsAdapter.created_byAdapter.decode(it) },
    cursor.getString(25),
    cursor.getLong(26)?.let { queries.DbLeadsAdapter.updated_byAdapter.decode(it) },
  )
}
