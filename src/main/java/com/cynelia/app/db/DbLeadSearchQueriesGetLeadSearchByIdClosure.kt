/*
 * Maps one cursor row of 45 columns into a single object. It reads each column at a fixed position
 * and decodes most numeric columns through the per-column adapters held by the queries object. It
 * then passes all values, in column order, to a variadic mapper. The mapper only sees Any values,
 * so its parameter order and expected types must match what the adapters produce;
 * DbLeadSearchQueriesGetLeadSearchByIdClosure2 expects exactly this 45-value order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Reads one DbLeadSearch row, decodes its columns through the adapters and hands them to the mapper.
 */
internal class DbLeadSearchQueriesGetLeadSearchByIdClosure(
  private val mapper: FunctionN<Any>,
  private val `queries`: DbLeadSearchQueries
) : (SqlCursor) -> Any {
  /**
   * Each argument position equals its column index, so adding, removing or reordering a column
   * means shifting every later index here and in the mapper. Column 0 is forced non-null with !!,
   * so a null there throws NullPointerException before the mapper runs. Every other column uses
   * ?.let, which passes null straight through without calling the adapter. Text columns and
   * columns 21 and 22 skip the adapters and reach the mapper exactly as read.
   */
  public override operator fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!.let { queries.DbLeadSearchAdapter.lead_idAdapter.decode(it) },
    cursor.getLong(1)?.let { queries.DbLeadSearchAdapter.category_idAdapter.decode(it) },
    cursor.getLong(2)?.let { queries.DbLeadSearchAdapter.subcategory_idAdapter.decode(it) },
    cursor.getString(3),
    cursor.getLong(4)?.let { queries.DbLeadSearchAdapter.subtype_idAdapter.decode(it) },
    cursor.getLong(5)?.let { queries.DbLeadSearchAdapter.origin_idAdapter.decode(it) },
    cursor.getLong(6)?.let { queries.DbLeadSearchAdapter.suborigin_idAdapter.decode(it) },
    cursor.getString(7),
    cursor.getString(8),
    cursor.getDouble(9)?.let { queries.DbLeadSearchAdapter.room_minAdapter.decode(it) },
    cursor.getDouble(10)?.let { queries.DbLeadSearchAdapter.room_maxAdapter.decode(it) },
    cursor.getDouble(11)?.let { queries.DbLeadSearchAdapter.bedroom_minAdapter.decode(it) },
    cursor.getDouble(12)?.let { queries.DbLeadSearchAdapter.bedroom_maxAdapter.decode(it) },
    cursor.getLong(13)?.let { queries.DbLeadSearchAdapter.marginAdapter.decode(it) },
    cursor.getDouble(14)?.let { queries.DbLeadSearchAdapter.area_minAdapter.decode(it) },
    cursor.getDouble(15)?.let { queries.DbLeadSearchAdapter.area_maxAdapter.decode(it) },
    cursor.getLong(16)?.let { queries.DbLeadSearchAdapter.area_unit_idAdapter.decode(it) },
    cursor.getLong(17)?.let { queries.DbLeadSearchAdapter.area_floor_minAdapter.decode(it) },
    cursor.getLong(18)?.let { queries.DbLeadSearchAdapter.lotAdapter.decode(it) },
    cursor.getString(19),
    cursor.getString(20),
    cursor.getLong(21),
    cursor.getLong(22),
    cursor.getString(23),
    cursor.getLong(24)?.let { queries.DbLeadSearchAdapter.floor_idAdapter.decode(it) },
    cursor.getLong(25)?.let { queries.DbLeadSearchAdapter.floor_equalAdapter.decode(it) },
    cursor.getString(26),
    cursor.getDouble(27)?.let { queries.DbLeadSearchAdapter.floor_valueAdapter.decode(it) },
    cursor.getString(28),
    cursor.getString(29),
    cursor.getLong(30)?.let { queries.DbLeadSearchAdapter.view_idAdapter.decode(it) },
    cursor.getLong(31)?.let { queries.DbLeadSearchAdapter.view_type_idAdapter.decode(it) },
    cursor.getLong(32)?.let { queries.DbLeadSearchAdapter.standing_idAdapter.decode(it) },
    cursor.getLong(33)?.let { queries.DbLeadSearchAdapter.availability_idAdapter.decode(it) },
    cursor.getLong(34)?.let { queries.DbLeadSearchAdapter.condition_idAdapter.decode(it) },
    cursor.getString(35),
    cursor.getString(36),
    cursor.getString(37),
    cursor.getString(38),
    cursor.getString(39),
    cursor.getString(40),
    cursor.getString(41),
    cursor.getString(42),
    cursor.getString(43),
    cursor.getString(44)
  )
}
