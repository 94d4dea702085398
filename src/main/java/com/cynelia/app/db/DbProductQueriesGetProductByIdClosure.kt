/*
 * Turns the current row of a SQLDelight cursor into one value of type T, and serves as the row
 * mapper for a get-product-by-id query. Each column is read by fixed position, so indices 0 to 82
 * must follow the query's select order and the order of the mapper's parameters. Raw Long and
 * Double values go through the matching adapter on queries.DbProductAdapter before being passed
 * on. The caller positions the cursor on a row, and invoke reads only that row.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Reads one product row from the cursor, decodes its adapted columns and hands all 83 values to [mapper].
 */
internal class DbProductQueriesGetProductByIdClosure<T : Any>(
  private val mapper: FunctionN<T>,
  private val queries: DbProductQueries,
) : (SqlCursor) -> T {
  /**
   * Nullable columns use ?.let, so a SQL NULL stays null and its adapter's decode is never called;
   * for example, a null in column 2 yields a null agency_id. Columns read with !! (0, 12, 40, 41,
   * 46, 63 to 68, 76 to 79 and 82) throw NullPointerException when the row holds NULL there, and
   * the mapper is not called. Column 40 (rooms) is read with getDouble while column 41 (bedrooms)
   * is read with getLong, so each adapter must accept the type read for its column. The Double
   * columns (33 to 36, 70, 72, 74) and the Boolean in column 69 are passed through unadapted and
   * may be null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.DbProductAdapter.idAdapter.decode(cursor.getLong(0)!!),
    cursor.getString(1),
    cursor.getLong(2)?.let { queries.DbProductAdapter.agency_idAdapter.decode(it) },
    cursor.getLong(3)?.let { queries.DbProductAdapter.agency_co_idAdapter.decode(it) },
    cursor.getLong(4)?.let { queries.DbProductAdapter.parent_idAdapter.decode(it) },
    cursor.getLong(5)?.let { queries.DbProductAdapter.company_idAdapter.decode(it) },
    cursor.getLong(6)?.let { queries.DbProductAdapter.user_idAdapter.decode(it) },
    cursor.getLong(7)?.let { queries.DbProductAdapter.brand_idAdapter.decode(it) },
    cursor.getLong(8)?.let { queries.DbProductAdapter.step_idAdapter.decode(it) },
    cursor.getLong(9)?.let { queries.DbProductAdapter.status_idAdapter.decode(it) },
    cursor.getLong(10)?.let { queries.DbProductAdapter.group_idAdapter.decode(it) },
    cursor.getLong(11)?.let { queries.DbProductAdapter.rankingAdapter.decode(it) },
    queries.DbProductAdapter.category_idAdapter.decode(cursor.getLong(12)!!),
    cursor.getLong(13)?.let { queries.DbProductAdapter.subcategory_idAdapter.decode(it) },
    cursor.getString(14),
    cursor.getLong(15)?.let { queries.DbProductAdapter.type_idAdapter.decode(it) },
    cursor.getLong(16)?.let { queries.DbProductAdapter.subtype_idAdapter.decode(it) },
    cursor.getString(17),
    cursor.getString(18),
    cursor.getString(19),
    cursor.getString(20),
    cursor.getString(21),
    cursor.getLong(22)?.let { queries.DbProductAdapter.standing_idAdapter.decode(it) },
    cursor.getString(23),
    cursor.getString(24),
    cursor.getString(25),
    cursor.getString(26),
    cursor.getString(27),
    cursor.getLong(28)?.let { queries.DbProductAdapter.region_idAdapter.decode(it) },
    cursor.getLong(29)?.let { queries.DbProductAdapter.city_idAdapter.decode(it) },
    cursor.getLong(30)?.let { queries.DbProductAdapter.city_web_idAdapter.decode(it) },
    cursor.getLong(31)?.let { queries.DbProductAdapter.district_idAdapter.decode(it) },
    cursor.getLong(32)?.let { queries.DbProductAdapter.district_web_idAdapter.decode(it) },
    cursor.getDouble(33),
    cursor.getDouble(34),
    cursor.getDouble(35),
    cursor.getDouble(36),
    cursor.getLong(37)?.let { queries.DbProductAdapter.public_radiusAdapter.decode(it) },
    cursor.getLong(38)?.let { queries.DbProductAdapter.referral_idAdapter.decode(it) },
    cursor.getLong(39)?.let { queries.DbProductAdapter.subreferral_idAdapter.decode(it) },
    queries.DbProductAdapter.roomsAdapter.decode(cursor.getDouble(40)!!),
    queries.DbProductAdapter.bedroomsAdapter.decode(cursor.getLong(41)!!),
    cursor.getLong(42)?.let { queries.DbProductAdapter.sleepsAdapter.decode(it) },
    cursor.getLong(43)?.let { queries.DbProductAdapter.owner_idAdapter.decode(it) },
    cursor.getLong(44)?.let { queries.DbProductAdapter.tenant_idAdapter.decode(it) },
    cursor.getLong(45)?.let { queries.DbProductAdapter.condition_idAdapter.decode(it) },
    cursor.getString(46)!!,
    cursor.getString(47),
    cursor.getLong(48)?.let { queries.DbProductAdapter.availability_idAdapter.decode(it) },
    cursor.getString(49),
    cursor.getString(50),
    cursor.getLong(51)?.let { queries.DbProductAdapter.filling_rateAdapter.decode(it) },
    cursor.getString(52),
    cursor.getString(53),
    cursor.getString(54),
    cursor.getLong(55)?.let { queries.DbProductAdapter.adjacency_idAdapter.decode(it) },
    cursor.getLong(56)?.let { queries.DbProductAdapter.annuity_lengthAdapter.decode(it) },
    cursor.getString(57),
    cursor.getString(58),
    cursor.getString(59),
    cursor.getString(60),
    cursor.getLong(61)?.let { queries.DbProductAdapter.residence_idAdapter.decode(it) },
    cursor.getLong(62)?.let { queries.DbProductAdapter.contact_idAdapter.decode(it) },
    cursor.getString(63)!!,
    cursor.getString(64)!!,
    cursor.getString(65)!!,
    cursor.getString(66)!!,
    cursor.getString(67)!!,
    cursor.getString(68)!!,
    cursor.getBoolean(69),
    cursor.getDouble(70),
    cursor.getString(71),
    cursor.getDouble(72),
    cursor.getString(73),
    cursor.getDouble(74),
    cursor.getString(75),
    cursor.getString(76)!!,
    cursor.getString(77)!!,
    cursor.getString(78)!!,
    cursor.getString(79)!!,
    cursor.getString(80),
    cursor.getString(81),
    cursor.getString(82)!!
  )
}
