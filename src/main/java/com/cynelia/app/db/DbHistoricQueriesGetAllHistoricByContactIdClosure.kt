/*
 * Turns the current row of a SqlCursor into whatever mapper builds. invoke reads thirty columns by
 * position, converts each integer column from the cursor's Long to an Int through the adapters on
 * queries, and passes all values to mapper in column order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor

/**
 * Only queries.DbHistoricAdapter is read from queries. mapper takes one parameter per column, and
 * its types are nullable exactly where the row value may be missing.
 */
internal class DbHistoricQueriesGetAllHistoricByContactIdClosure(
  private val mapper: (
    id: Int,
    user_id: Int?,
    agency_id: Int?,
    agency_co_id: Int?,
    company_id: Int?,
    brand_id: Int?,
    residence_id: Int?,
    building_id: Int?,
    contact_id: Int?,
    type_id: Int?,
    origin_id: Int?,
    origin_name: String?,
    origin_sub_id: Int?,
    origin_sub_name: String?,
    access_id: Int?,
    calendar_is: Int?,
    start_at: String,
    start_time: String,
    end_time: String,
    title: String?,
    description: String?,
    notes: String?,
    reference: String?,
    auto: Int?,
    created_at: String,
    created_by: Int?,
    updated_at: String,
    updated_by: Int?,
    documents: String,
    properties: String,
  ) -> Any,
  private val queries: DbHistoricQueries,
) : Function1<SqlCursor, Any> {
  /**
   * The caller must already have moved the cursor onto a row. Index i is bound to the i-th
   * selected column, so reordering the query's columns would shift values into the wrong
   * parameters.
   */
  public override fun invoke(cursor: SqlCursor): Any {
    // ?.let runs an adapter only on a present value, so a NULL in column 1 gives a null user_id
    // without calling user_idAdapter. Columns 0, 16–18, 24, 26, 28 and 29 use !!, so a NULL there
    // throws NullPointerException before mapper is called. Text columns 11, 13 and 19–22 pass
    // through without an adapter.
    return mapper.invoke(
        queries.DbHistoricAdapter.idAdapter.decode(cursor.getLong(0)!!),
        cursor.getLong(1)?.let { queries.DbHistoricAdapter.user_idAdapter.decode(it) },
        cursor.getLong(2)?.let { queries.DbHistoricAdapter.agency_idAdapter.decode(it) },
        cursor.getLong(3)?.let { queries.DbHistoricAdapter.agency_co_idAdapter.decode(it) },
        cursor.getLong(4)?.let { queries.DbHistoricAdapter.company_idAdapter.decode(it) },
        cursor.getLong(5)?.let { queries.DbHistoricAdapter.brand_idAdapter.decode(it) },
        cursor.getLong(6)?.let { queries.DbHistoricAdapter.residence_idAdapter.decode(it) },
        cursor.getLong(7)?.let { queries.DbHistoricAdapter.building_idAdapter.decode(it) },
        cursor.getLong(8)?.let { queries.DbHistoricAdapter.contact_idAdapter.decode(it) },
        cursor.getLong(9)?.let { queries.DbHistoricAdapter.type_idAdapter.decode(it) },
        cursor.getLong(10)?.let { queries.DbHistoricAdapter.origin_idAdapter.decode(it) },
        cursor.getString(11),
        cursor.getLong(12)?.let { queries.DbHistoricAdapter.origin_sub_idAdapter.decode(it) },
        cursor.getString(13),
        cursor.getLong(14)?.let { queries.DbHistoricAdapter.access_idAdapter.decode(it) },
        cursor.getLong(15)?.let { queries.DbHistoricAdapter.calendar_isAdapter.decode(it) },
        cursor.getString(16)!!,
        cursor.getString(17)!!,
        cursor.getString(18)!!,
        cursor.getString(19),
        cursor.getString(20),
        cursor.getString(21),
        cursor.getString(22),
        cursor.getLong(23)?.let { queries.DbHistoricAdapter.autoAdapter.decode(it) },
        cursor.getString(24)!!,
        cursor.getLong(25)?.let { queries.DbHistoricAdapter.created_byAdapter.decode(it) },
        cursor.getString(26)!!,
        cursor.getLong(27)?.let { queries.DbHistoricAdapter.updated_byAdapter.decode(it) },
        cursor.getString(28)!!,
        cursor.getString(29)!!
    )
  }
}
