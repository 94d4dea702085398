/*
 * Turns the current row of a SQLDelight cursor into one call on a caller-supplied mapper, reading
 * all 53 columns by index from 0 to 52. Columns 0, 2 to 7, 21, 28, 29, 33, 42 to 44, 49 and 50 are
 * read as longs and decoded through the matching adapters on queries.DbContactAdapter. Column 52
 * is read as a boolean, and every other column as a string. Argument order is the whole contract:
 * the query's column order and the mapper's parameter positions must both match it, because
 * nothing here checks names.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

// Reads one coagency row from the cursor, decoding the id columns, and passes the 53 values to the mapper.
internal class DbContactQueriesGetCoagencyByIdClosure(
  private val mapper: FunctionN<*>,
  private val queries: DbContactQueries,
) : (SqlCursor) -> Any? {
  /**
   * Each !! turns a NULL in that column into a NullPointerException, so columns 0 to 9, 21, 28,
   * 29, 42 to 44, 49, 50 and 52 must never be NULL. Column 33 is the only long that may be NULL;
   * it then reaches the mapper as null, and its adapter is not called. The mapper's result comes
   * back typed as Any?, so the caller must cast it.
   */
  override fun invoke(cursor: SqlCursor): Any? = mapper(
      queries.DbContactAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      queries.DbContactAdapter.contact_idAdapter.decode(cursor.getLong(2)!!),
      queries.DbContactAdapter.agency_idAdapter.decode(cursor.getLong(3)!!),
      queries.DbContactAdapter.user_idAdapter.decode(cursor.getLong(4)!!),
      queries.DbContactAdapter.category_idAdapter.decode(cursor.getLong(5)!!),
      queries.DbContactAdapter.activity_idAdapter.decode(cursor.getLong(6)!!),
      queries.DbContactAdapter.title_idAdapter.decode(cursor.getLong(7)!!),
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      queries.DbContactAdapter.city_idAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      queries.DbContactAdapter.relationship_idAdapter.decode(cursor.getLong(28)!!),
      queries.DbContactAdapter.civil_status_idAdapter.decode(cursor.getLong(29)!!),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33)?.let { queries.DbContactAdapter.childrenAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      queries.DbContactAdapter.mailingAdapter.decode(cursor.getLong(42)!!),
      queries.DbContactAdapter.emailingAdapter.decode(cursor.getLong(43)!!),
      queries.DbContactAdapter.magazineAdapter.decode(cursor.getLong(44)!!),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      queries.DbContactAdapter.company_idAdapter.decode(cursor.getLong(49)!!),
      queries.DbContactAdapter.brand_idAdapter.decode(cursor.getLong(50)!!),
      cursor.getString(51),
      cursor.getBoolean(52)!!
      )
}
