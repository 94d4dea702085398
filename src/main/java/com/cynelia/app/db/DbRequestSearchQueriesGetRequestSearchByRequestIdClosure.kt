/*
 * Converts the current row of a SqlCursor into an argument array for a caller-supplied mapper, so
 * the same column-reading code can feed DbRequestSearchQueriesGetRequestSearchByRequestIdClosure2
 * or any other FunctionN. Column values are read strictly by position, 0 through 40, so the order
 * here has to match both the column order of the query result and the parameter order the mapper
 * expects. Typed columns go through the matching decoder in the DbRequestSearchAdapter held by
 * queries. The remaining columns are passed on exactly as the cursor returns them.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Reads one DbRequestSearch row from the cursor, decoding the columns through the table
 * adapters, and passes the 41 values to the mapper.
 */
internal class DbRequestSearchQueriesGetRequestSearchByRequestIdClosure(
  private val mapper: FunctionN<Any?>,
  private val queries: DbRequestSearchQueries
) : (SqlCursor) -> Any? {
  /**
   * The cursor must already be positioned on a row. Column 0 is dereferenced with !!, so a NULL
   * request_id throws NullPointerException before the mapper runs. Every other adapted column uses
   * ?.let, so a NULL stays null and its decoder is skipped; for example, a NULL in column 1
   * reaches the mapper as null at index 1. Columns 6, 7, 18 to 22, 25, 27, 28, 34, 35 and 37 to 40
   * are passed raw, including the Long values at 20 and 21. The spread array has exactly 41
   * entries.
   */
  override operator fun invoke(cursor: SqlCursor): Any? = mapper.invoke(*arrayOf<Any?>(
      queries.DbRequestSearchAdapter.request_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { queries.DbRequestSearchAdapter.category_idAdapter.decode(it) },
      cursor.getLong(2)?.let { queries.DbRequestSearchAdapter.subcategory_idAdapter.decode(it) },
      cursor.getLong(3)?.let { queries.DbRequestSearchAdapter.subtype_idAdapter.decode(it) },
      cursor.getLong(4)?.let { queries.DbRequestSearchAdapter.origin_idAdapter.decode(it) },
      cursor.getLong(5)?.let { queries.DbRequestSearchAdapter.suborigin_idAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getDouble(8)?.let { queries.DbRequestSearchAdapter.room_minAdapter.decode(it) },
      cursor.getDouble(9)?.let { queries.DbRequestSearchAdapter.room_maxAdapter.decode(it) },
      cursor.getDouble(10)?.let { queries.DbRequestSearchAdapter.bedroom_minAdapter.decode(it) },
      cursor.getDouble(11)?.let { queries.DbRequestSearchAdapter.bedroom_maxAdapter.decode(it) },
      cursor.getLong(12)?.let { queries.DbRequestSearchAdapter.marginAdapter.decode(it) },
      cursor.getDouble(13)?.let { queries.DbRequestSearchAdapter.area_minAdapter.decode(it) },
      cursor.getDouble(14)?.let { queries.DbRequestSearchAdapter.area_maxAdapter.decode(it) },
      cursor.getLong(15)?.let { queries.DbRequestSearchAdapter.area_unit_idAdapter.decode(it) },
      cursor.getLong(16)?.let { queries.DbRequestSearchAdapter.area_floor_minAdapter.decode(it) },
      cursor.getLong(17)?.let { queries.DbRequestSearchAdapter.lotAdapter.decode(it) },
      cursor.getString(18),
      cursor.getString(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { queries.DbRequestSearchAdapter.floor_idAdapter.decode(it) },
      cursor.getLong(24)?.let { queries.DbRequestSearchAdapter.floor_equalAdapter.decode(it) },
      cursor.getString(25),
      cursor.getDouble(26)?.let { queries.DbRequestSearchAdapter.floor_valueAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { queries.DbRequestSearchAdapter.view_idAdapter.decode(it) },
      cursor.getLong(30)?.let { queries.DbRequestSearchAdapter.view_type_idAdapter.decode(it) },
      cursor.getLong(31)?.let { queries.DbRequestSearchAdapter.standing_idAdapter.decode(it) },
      cursor.getLong(32)?.let { queries.DbRequestSearchAdapter.availability_idAdapter.decode(it) },
      cursor.getLong(33)?.let { queries.DbRequestSearchAdapter.condition_idAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getLong(36)?.let { queries.DbRequestSearchAdapter.sectorIdAdapter.decode(it) },
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40)
  ))
}
