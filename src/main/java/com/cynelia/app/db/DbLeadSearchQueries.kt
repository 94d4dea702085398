/*
 * Reads and writes rows of the DbLeadSearch table through a SQL driver. One path fetches a single
 * row by lead_id and the other writes a whole row. Both use the same fixed column order, positions
 * 0 to 44. Both also use the per-column adapters in DbLeadSearchAdapter to convert between the
 * stored Long or Double and the Int or Float the caller sees. Each write announces a change under
 * the table name "DbLeadSearch", and the read query listens on that same name, so a query being
 * observed is told to refresh after each insertOrReplace.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The driver is held by TransacterImpl, which also supplies notifyQueries. One adapter bundle
 * serves both encode on write and decode on read, so a row written here reads back through
 * matching conversions.
 */
public class DbLeadSearchQueries(
  driver: SqlDriver,
  internal val DbLeadSearchAdapter: DbLeadSearch.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a query whose row mapper reads cursor columns strictly by position, so this order must
   * match the table's column order as returned by SELECT *. Column 0 is forced non-null with !!,
   * so a null lead_id would throw. Every other converted column goes through its adapter only when
   * it is not null, so SQL NULL stays Kotlin null. Text columns and the two price columns are
   * passed on as read, with no adapter.
   */
  public fun <T : Any> getLeadSearchById(id: Int, mapper: (
    lead_id: Int,
    category_id: Int?,
    subcategory_id: Int?,
    type_ids: String?,
    subtype_id: Int?,
    origin_id: Int?,
    suborigin_id: Int?,
    country: String?,
    coordonates: String?,
    room_min: Float?,
    room_max: Float?,
    bedroom_min: Float?,
    bedroom_max: Float?,
    margin: Int?,
    area_min: Float?,
    area_max: Float?,
    area_unit_id: Int?,
    area_floor_min: Int?,
    lot: Int?,
    start_at: String?,
    end_at: String?,
    price_min: Long?,
    price_max: Long?,
    price_currency: String?,
    floor_id: Int?,
    floor_equal: Int?,
    floor: String?,
    floor_value: Float?,
    delivery_at_min: String?,
    delivery_at_max: String?,
    view_id: Int?,
    view_type_id: Int?,
    standing_id: Int?,
    availability_id: Int?,
    condition_id: Int?,
    proximity_ids: String?,
    services_ids: String?,
    activity_ids: String?,
    tag_ids: String?,
    region_ids: String?,
    city_ids: String?,
    district_ids: String?,
    sectors: String?,
    custom_tags: String?,
    areas: String?,
  ) -> T): Query<T> = GetLeadSearchByIdQuery(id) { cursor ->
    mapper(
      DbLeadSearchAdapter.lead_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbLeadSearchAdapter.category_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbLeadSearchAdapter.subcategory_idAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.let { DbLeadSearchAdapter.subtype_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbLeadSearchAdapter.origin_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbLeadSearchAdapter.suborigin_idAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8),
      cursor.getDouble(9)?.let { DbLeadSearchAdapter.room_minAdapter.decode(it) },
      cursor.getDouble(10)?.let { DbLeadSearchAdapter.room_maxAdapter.decode(it) },
      cursor.getDouble(11)?.let { DbLeadSearchAdapter.bedroom_minAdapter.decode(it) },
      cursor.getDouble(12)?.let { DbLeadSearchAdapter.bedroom_maxAdapter.decode(it) },
      cursor.getLong(13)?.let { DbLeadSearchAdapter.marginAdapter.decode(it) },
      cursor.getDouble(14)?.let { DbLeadSearchAdapter.area_minAdapter.decode(it) },
      cursor.getDouble(15)?.let { DbLeadSearchAdapter.area_maxAdapter.decode(it) },
      cursor.getLong(16)?.let { DbLeadSearchAdapter.area_unit_idAdapter.decode(it) },
      cursor.getLong(17)?.let { DbLeadSearchAdapter.area_floor_minAdapter.decode(it) },
      cursor.getLong(18)?.let { DbLeadSearchAdapter.lotAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23),
      cursor.getLong(24)?.let { DbLeadSearchAdapter.floor_idAdapter.decode(it) },
      cursor.getLong(25)?.let { DbLeadSearchAdapter.floor_equalAdapter.decode(it) },
      cursor.getString(26),
      cursor.getDouble(27)?.let { DbLeadSearchAdapter.floor_valueAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29),
      cursor.getLong(30)?.let { DbLeadSearchAdapter.view_idAdapter.decode(it) },
      cursor.getLong(31)?.let { DbLeadSearchAdapter.view_type_idAdapter.decode(it) },
      cursor.getLong(32)?.let { DbLeadSearchAdapter.standing_idAdapter.decode(it) },
      cursor.getLong(33)?.let { DbLeadSearchAdapter.availability_idAdapter.decode(it) },
      cursor.getLong(34)?.let { DbLeadSearchAdapter.condition_idAdapter.decode(it) },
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

  /**
   * Feeds the 45 positional values straight into the DbLeadSearch constructor. Two neighbours of
   * the same type swapped here would still compile but land in the wrong fields.
   */
  public fun getLeadSearchById(id: Int): Query<DbLeadSearch> = getLeadSearchById(id) {
      lead_id, category_id, subcategory_id, type_ids, subtype_id, origin_id, suborigin_id, country,
      coordonates, room_min, room_max, bedroom_min, bedroom_max, margin, area_min, area_max,
      area_unit_id, area_floor_min, lot, start_at, end_at, price_min, price_max, price_currency,
      floor_id, floor_equal, floor, floor_value, delivery_at_min, delivery_at_max, view_id,
      view_type_id, standing_id, availability_id, condition_id, proximity_ids, services_ids,
      activity_ids, tag_ids, region_ids, city_ids, district_ids, sectors, custom_tags, areas ->
    DbLeadSearch(
      lead_id,
      category_id,
      subcategory_id,
      type_ids,
      subtype_id,
      origin_id,
      suborigin_id,
      country,
      coordonates,
      room_min,
      room_max,
      bedroom_min,
      bedroom_max,
      margin,
      area_min,
      area_max,
      area_unit_id,
      area_floor_min,
      lot,
      start_at,
      end_at,
      price_min,
      price_max,
      price_currency,
      floor_id,
      floor_equal,
      floor,
      floor_value,
      delivery_at_min,
      delivery_at_max,
      view_id,
      view_type_id,
      standing_id,
      availability_id,
      condition_id,
      proximity_ids,
      services_ids,
      activity_ids,
      tag_ids,
      region_ids,
      city_ids,
      district_ids,
      sectors,
      custom_tags,
      areas
    )
  }

  /**
   * Writes every column in one statement. Under INSERT OR REPLACE, a row that collides on a unique
   * or primary key is deleted and this one is inserted instead. Null fields therefore overwrite
   * earlier values rather than keeping them.
   */
  public fun insertOrReplace(DbLeadSearch: DbLeadSearch) {
    // The trailing 45 is the parameter count and must equal both the placeholders and the bind
    // calls below. Adding a column means changing the column list, placeholders, count, binds and
    // the reader's positions together.
    driver.execute(957545912, """
        |INSERT OR REPLACE INTO DbLeadSearch (lead_id, category_id, subcategory_id, type_ids, subtype_id, origin_id, suborigin_id, country, coordonates, room_min, room_max, bedroom_min, bedroom_max, margin, area_min, area_max, area_unit_id, area_floor_min, lot, start_at, end_at, price_min, price_max, price_currency, floor_id, floor_equal, floor, floor_value, delivery_at_min, delivery_at_max, view_id, view_type_id, standing_id, availability_id, condition_id, proximity_ids, services_ids, activity_ids, tag_ids, region_ids, city_ids, district_ids, sectors, custom_tags, areas)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 45) {
      // Bind positions are zero-based and follow the column list above. lead_id is encoded without
      // a null check, matching the non-null lead_id the reader asserts.
      bindLong(0, DbLeadSearchAdapter.lead_idAdapter.encode(DbLeadSearch.lead_id))
      bindLong(1, DbLeadSearch.category_id?.let { DbLeadSearchAdapter.category_idAdapter.encode(it) })
      bindLong(2, DbLeadSearch.subcategory_id?.let { DbLeadSearchAdapter.subcategory_idAdapter.encode(it) })
      bindString(3, DbLeadSearch.type_ids)
      bindLong(4, DbLeadSearch.subtype_id?.let { DbLeadSearchAdapter.subtype_idAdapter.encode(it) })
      bindLong(5, DbLeadSearch.origin_id?.let { DbLeadSearchAdapter.origin_idAdapter.encode(it) })
      bindLong(6, DbLeadSearch.suborigin_id?.let { DbLeadSearchAdapter.suborigin_idAdapter.encode(it) })
      bindString(7, DbLeadSearch.country)
      bindString(8, DbLeadSearch.coordonates)
      // Float fields travel as Double. A room_min of 2.5f is passed to room_minAdapter.encode, and
      // the Double it returns is bound at index 9. It is later read by getDouble(9) and decoded
      // back. A null skips the adapter and binds NULL.
      bindDouble(9, DbLeadSearch.room_min?.let { DbLeadSearchAdapter.room_minAdapter.encode(it) })
      bindDouble(10, DbLeadSearch.room_max?.let { DbLeadSearchAdapter.room_maxAdapter.encode(it) })
      bindDouble(11, DbLeadSearch.bedroom_min?.let { DbLeadSearchAdapter.bedroom_minAdapter.encode(it) })
      bindDouble(12, DbLeadSearch.bedroom_max?.let { DbLeadSearchAdapter.bedroom_maxAdapter.encode(it) })
      bindLong(13, DbLeadSearch.margin?.let { DbLeadSearchAdapter.marginAdapter.encode(it) })
      bindDouble(14, DbLeadSearch.area_min?.let { DbLeadSearchAdapter.area_minAdapter.encode(it) })
      bindDouble(15, DbLeadSearch.area_max?.let { DbLeadSearchAdapter.area_maxAdapter.encode(it) })
      bindLong(16, DbLeadSearch.area_unit_id?.let { DbLeadSearchAdapter.area_unit_idAdapter.encode(it) })
      bindLong(17, DbLeadSearch.area_floor_min?.let { DbLeadSearchAdapter.area_floor_minAdapter.encode(it) })
      bindLong(18, DbLeadSearch.lot?.let { DbLeadSearchAdapter.lotAdapter.encode(it) })
      bindString(19, DbLeadSearch.start_at)
      bindString(20, DbLeadSearch.end_at)
      // The price bounds are bound as plain Long values with no adapter, mirroring getLong(21) and
      // getLong(22) in the reader.
      bindLong(21, DbLeadSearch.price_min)
      bindLong(22, DbLeadSearch.price_max)
      bindString(23, DbLeadSearch.price_currency)
      bindLong(24, DbLeadSearch.floor_id?.let { DbLeadSearchAdapter.floor_idAdapter.encode(it) })
      bindLong(25, DbLeadSearch.floor_equal?.let { DbLeadSearchAdapter.floor_equalAdapter.encode(it) })
      bindString(26, DbLeadSearch.floor)
      bindDouble(27, DbLeadSearch.floor_value?.let { DbLeadSearchAdapter.floor_valueAdapter.encode(it) })
      bindString(28, DbLeadSearch.delivery_at_min)
      bindString(29, DbLeadSearch.delivery_at_max)
      bindLong(30, DbLeadSearch.view_id?.let { DbLeadSearchAdapter.view_idAdapter.encode(it) })
      bindLong(31, DbLeadSearch.view_type_id?.let { DbLeadSearchAdapter.view_type_idAdapter.encode(it) })
      bindLong(32, DbLeadSearch.standing_id?.let { DbLeadSearchAdapter.standing_idAdapter.encode(it) })
      bindLong(33, DbLeadSearch.availability_id?.let { DbLeadSearchAdapter.availability_idAdapter.encode(it) })
      bindLong(34, DbLeadSearch.condition_id?.let { DbLeadSearchAdapter.condition_idAdapter.encode(it) })
      bindString(35, DbLeadSearch.proximity_ids)
      bindString(36, DbLeadSearch.services_ids)
      bindString(37, DbLeadSearch.activity_ids)
      bindString(38, DbLeadSearch.tag_ids)
      bindString(39, DbLeadSearch.region_ids)
      bindString(40, DbLeadSearch.city_ids)
      bindString(41, DbLeadSearch.district_ids)
      bindString(42, DbLeadSearch.sectors)
      bindString(43, DbLeadSearch.custom_tags)
      bindString(44, DbLeadSearch.areas)
    }
    // Uses the same identifier as the statement above and emits the table name the read query
    // subscribes to. Without this, observers of getLeadSearchById would keep the old row after a
    // write.
    notifyQueries(957545912) { emit ->
      emit("DbLeadSearch")
    }
  }

  /**
   * Holds one lead_id and runs no SQL until execute is called, which lets callers observe the
   * query and re-run it when the table changes.
   */
  private inner class GetLeadSearchByIdQuery<out T : Any>(
    val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the exact table name that insertOrReplace emits; that shared string is the
     * only link between writes and this query's listeners.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbLeadSearch", listener = listener)
    }

    /**
     * Must use the same table name as addListener, or the listener stays registered with the
     * driver.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("DbLeadSearch", listener = listener)
    }

    /**
     * Runs the select with a single bound parameter. An unknown lead_id yields an empty cursor, so
     * no row reaches the mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1419487188, """
    |SELECT *
    |FROM DbLeadSearch
    |WHERE lead_id = ?
    """.trimMargin(), mapper, 1) {
      // The id is encoded with the same lead_idAdapter used on write, so the WHERE comparison
      // matches the stored value.
      bindLong(0, DbLeadSearchAdapter.lead_idAdapter.encode(id))
    }

    /**
     * Names the query's source and label, which is what appears when the query is printed or
     * logged.
     */
    override fun toString(): String = "DbLeadSearch.sq:getLeadSearchById"
  }
}
