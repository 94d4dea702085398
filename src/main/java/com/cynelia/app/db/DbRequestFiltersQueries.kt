/*
 * Stores the request list filter as one wide row of 43 columns and reads the newest row back. A
 * write hands the value and this instance to a binder object, runs the insert, and then sends a
 * change notification. A read maps every column by position: numeric columns are decoded through
 * the adapter, and text columns stay plain strings. Nothing in the table forces a single row, so
 * getFilters takes the latest write by rowid. Calling clear before insertOrReplace is the order
 * that leaves exactly one row.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved request list filter.
 */
public class DbRequestFiltersQueries(
  driver: SqlDriver,
  internal val DbRequestFiltersAdapter: DbRequestFilters.Adapter,
) : TransacterImpl(driver) {
  /**
   * Deletes every stored row, so getFilters has no result until the next insert, and count returns
   * 0.
   */
  public fun clear() {
    driver.execute(-508106507, "DELETE FROM DbRequestFilters", 0)
    notifyQueries(-508106507) { emit ->
      emit("DbRequestFilters")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(value: DbRequestFilters) {
    // The column list, the 43 placeholders, the argument count and the indexes used by the binder
    // must stay in step. Adding a column means changing all four, plus the positional reads in
    // getFilters.
    driver.execute(-653933248, """
        |INSERT OR REPLACE INTO DbRequestFilters (active, crossing_automatic, classification, emailing, origin, validated, crossing_to_do, country, location, category, type, area_unit, area_min, area_max, type_room, room_min, room_max, price_currency, price_min, price_max, subcategory, subtype, agreement_type, floor_min, floor_max, standing_id, condition_id, view, view_type_id, availability, tag, custom_tag, service, proximity, agency, company, brand, user, nationality, spoken_language, type_of_date, date_start, date_end)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 43, DbRequestFiltersQueriesInsertOrReplaceClosure(value, this))
    // Observed getFilters and count queries refresh only through this notification, so it has to
    // follow the execute and not precede it.
    notifyQueries(-653933248, DbRequestFiltersQueriesInsertOrReplaceClosure2)
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilters(mapper: (
    active: Int?,
    crossing_automatic: Int?,
    classification: Int?,
    emailing: Int?,
    origin: Int?,
    validated: Int?,
    crossing_to_do: Int?,
    country: String?,
    location: String?,
    category: String?,
    type: String?,
    area_unit: Int?,
    area_min: Int,
    area_max: Int,
    type_room: Int,
    room_min: Int?,
    room_max: Int?,
    price_currency: Int?,
    price_min: Int,
    price_max: Int,
    subcategory: Int?,
    subtype: Int?,
    agreement_type: String?,
    floor_min: Int,
    floor_max: Int,
    standing_id: Int?,
    condition_id: Int?,
    view: Int?,
    view_type_id: Int?,
    availability: Int?,
    tag: String?,
    custom_tag: String?,
    service: String?,
    proximity: String?,
    agency: Int?,
    company: Int?,
    brand: Int?,
    user: Int?,
    nationality: String?,
    spoken_language: String?,
    type_of_date: Int?,
    date_start: String,
    date_end: String,
  ) -> T): Query<T> = Query(-2106976739, arrayOf("DbRequestFilters"), driver, "DbRequestFilters.sq", "getFilters",
      """
      |SELECT *
      |FROM DbRequestFilters
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)?.let { DbRequestFiltersAdapter.activeAdapter.decode(it) },
      cursor.getLong(1)?.let { DbRequestFiltersAdapter.crossing_automaticAdapter.decode(it) },
      cursor.getLong(2)?.let { DbRequestFiltersAdapter.classificationAdapter.decode(it) },
      cursor.getLong(3)?.let { DbRequestFiltersAdapter.emailingAdapter.decode(it) },
      cursor.getLong(4)?.let { DbRequestFiltersAdapter.originAdapter.decode(it) },
      cursor.getLong(5)?.let { DbRequestFiltersAdapter.validatedAdapter.decode(it) },
      cursor.getLong(6)?.let { DbRequestFiltersAdapter.crossing_to_doAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbRequestFiltersAdapter.area_unitAdapter.decode(it) },
      DbRequestFiltersAdapter.area_minAdapter.decode(cursor.getLong(12)!!),
      DbRequestFiltersAdapter.area_maxAdapter.decode(cursor.getLong(13)!!),
      DbRequestFiltersAdapter.type_roomAdapter.decode(cursor.getLong(14)!!),
      cursor.getLong(15)?.let { DbRequestFiltersAdapter.room_minAdapter.decode(it) },
      cursor.getLong(16)?.let { DbRequestFiltersAdapter.room_maxAdapter.decode(it) },
      cursor.getLong(17)?.let { DbRequestFiltersAdapter.price_currencyAdapter.decode(it) },
      DbRequestFiltersAdapter.price_minAdapter.decode(cursor.getLong(18)!!),
      DbRequestFiltersAdapter.price_maxAdapter.decode(cursor.getLong(19)!!),
      cursor.getLong(20)?.let { DbRequestFiltersAdapter.subcategoryAdapter.decode(it) },
      cursor.getLong(21)?.let { DbRequestFiltersAdapter.subtypeAdapter.decode(it) },
      cursor.getString(22),
      DbRequestFiltersAdapter.floor_minAdapter.decode(cursor.getLong(23)!!),
      DbRequestFiltersAdapter.floor_maxAdapter.decode(cursor.getLong(24)!!),
      cursor.getLong(25)?.let { DbRequestFiltersAdapter.standing_idAdapter.decode(it) },
      cursor.getLong(26)?.let { DbRequestFiltersAdapter.condition_idAdapter.decode(it) },
      cursor.getLong(27)?.let { DbRequestFiltersAdapter.viewAdapter.decode(it) },
      cursor.getLong(28)?.let { DbRequestFiltersAdapter.view_type_idAdapter.decode(it) },
      cursor.getLong(29)?.let { DbRequestFiltersAdapter.availabilityAdapter.decode(it) },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getLong(34)?.let { DbRequestFiltersAdapter.agencyAdapter.decode(it) },
      cursor.getLong(35)?.let { DbRequestFiltersAdapter.companyAdapter.decode(it) },
      cursor.getLong(36)?.let { DbRequestFiltersAdapter.brandAdapter.decode(it) },
      cursor.getLong(37)?.let { DbRequestFiltersAdapter.userAdapter.decode(it) },
      cursor.getString(38),
      cursor.getString(39),
      cursor.getLong(40)?.let { DbRequestFiltersAdapter.type_of_dateAdapter.decode(it) },
      cursor.getString(41)!!,
      cursor.getString(42)!!
    )
  }

  /**
   * Builds the row from the newest entry, as the generic overload does. area_min, area_max,
   * type_room, price_min, price_max, floor_min and floor_max are decoded with non-null assertions
   * on columns 12 to 14, 18, 19, 23 and 24. date_start and date_end are read with non-null
   * assertions on columns 41 and 42. A NULL in any of these throws when the row is read. ORDER BY
   * rowid DESC LIMIT 1 picks the most recently inserted row, and an empty table gives no result.
   */
  public fun getFilters(): Query<DbRequestFilters> = getFilters() { active, crossing_automatic, classification, emailing, origin, validated, crossing_to_do, country, location, category, type, area_unit, area_min, area_max, type_room, room_min, room_max, price_currency, price_min, price_max, subcategory, subtype, agreement_type, floor_min, floor_max, standing_id, condition_id, view, view_type_id, availability, tag, custom_tag, service, proximity, agency, company, brand, user, nationality, spoken_language, type_of_date, date_start, date_end ->
    DbRequestFilters(
      active,
      crossing_automatic,
      classification,
      emailing,
      origin,
      validated,
      crossing_to_do,
      country,
      location,
      category,
      type,
      area_unit,
      area_min,
      area_max,
      type_room,
      room_min,
      room_max,
      price_currency,
      price_min,
      price_max,
      subcategory,
      subtype,
      agreement_type,
      floor_min,
      floor_max,
      standing_id,
      condition_id,
      view,
      view_type_id,
      availability,
      tag,
      custom_tag,
      service,
      proximity,
      agency,
      company,
      brand,
      user,
      nationality,
      spoken_language,
      type_of_date,
      date_start,
      date_end
    )
  }

  /**
   * With the clear-then-insert order kept, this returns 0 or 1. A larger number means rows were
   * inserted without clearing, and getFilters then hides the older ones.
   */
  public fun count(): Query<Long> = Query(-508001353, arrayOf("DbRequestFilters"), driver, "DbRequestFilters.sq",
      "count", "SELECT COUNT(*) FROM DbRequestFilters") { cursor ->
    cursor.getLong(0)!!
  }
}
