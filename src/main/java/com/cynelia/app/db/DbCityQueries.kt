/*
 * Caches cities in DbCity and reads them back by a single id or by a set of ids. Ids and region
 * ids are Int in Kotlin and Long in SQLite, and coordinates cross their own adapters as doubles.
 * Each write notifies DbCity, and each read listens on it, so open queries re-run after an insert
 * or a clear. The list query builds its SQL text at execution time to fit the number of ids.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Cities already loaded for the account.
 */
public class DbCityQueries(
  driver: SqlDriver,
  private val DbCityAdapter: DbCity.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always returns one row, so the !! cannot throw, and an empty table gives 0.
   */
  public fun count(): Query<Long> = Query(-396227048, arrayOf("DbCity"), driver, "DbCity.sq",
      "count", "SELECT COUNT(*) FROM DbCity") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Eight values bind in column order. region_id binds NULL when missing, while latitude and
   * longitude always bind through their adapters and must not be null.
   */
  public fun insertOrReplace(city: DbCity) {
    driver.execute(326273633, """
        |INSERT OR REPLACE INTO DbCity (id, region_id, country, name, zipcode, zipcodes, latitude, longitude)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      bindLong(0, DbCityAdapter.idAdapter.encode(city.id))
      bindLong(1, city.region_id?.let { DbCityAdapter.region_idAdapter.encode(it) })
      bindString(2, city.country)
      bindString(3, city.name)
      bindString(4, city.zipcode)
      bindString(5, city.zipcodes)
      bindDouble(6, DbCityAdapter.latitudeAdapter.encode(city.latitude))
      bindDouble(7, DbCityAdapter.longitudeAdapter.encode(city.longitude))
    }
    notifyQueries(326273633) { emit ->
      emit("DbCity")
    }
  }

  /**
   * Empties the table, so getCityById and getCities return no rows until cities are inserted
   * again.
   */
  public fun clear() {
    driver.execute(-396332202, "DELETE FROM DbCity", 0)
    notifyQueries(-396332202) { emit ->
      emit("DbCity")
    }
  }

  /**
   * Latitude and longitude are read with !!, so a row stored with NULL coordinates throws here
   * before it reaches the mapper. region_id is decoded only when present.
   */
  public fun <T : Any> getCityById(id: Int, mapper: (
    id: Int,
    region_id: Int?,
    country: String?,
    name: String?,
    zipcode: String?,
    zipcodes: String?,
    latitude: Double,
    longitude: Double,
  ) -> T): Query<T> = GetCityByIdQuery(id) { cursor ->
    mapper(
      DbCityAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbCityAdapter.region_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      DbCityAdapter.latitudeAdapter.decode(cursor.getDouble(6)!!),
      DbCityAdapter.longitudeAdapter.decode(cursor.getDouble(7)!!)
    )
  }

  public fun getCityById(id: Int): Query<DbCity> = getCityById(id) { id, region_id, country, name, zipcode, zipcodes, latitude, longitude ->
    DbCity(
      id,
      region_id,
      country,
      name,
      zipcode,
      zipcodes,
      latitude,
      longitude
    )
  }

  /**
   * Duplicate ids in listIds don't repeat rows, because IN only tests membership. The SQL has no
   * ORDER BY, so rows come in the order SQLite returns them, not in the order of listIds.
   */
  public fun <T : Any> getCities(listIds: Collection<Int>, mapper: (
    id: Int,
    region_id: Int?,
    country: String?,
    name: String?,
    zipcode: String?,
    zipcodes: String?,
    latitude: Double,
    longitude: Double,
  ) -> T): Query<T> = GetCitiesQuery(listIds) { cursor ->
    mapper(
      DbCityAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbCityAdapter.region_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      DbCityAdapter.latitudeAdapter.decode(cursor.getDouble(6)!!),
      DbCityAdapter.longitudeAdapter.decode(cursor.getDouble(7)!!)
    )
  }

  public fun getCities(listIds: Collection<Int>): Query<DbCity> = getCities(listIds) { id, region_id, country, name, zipcode, zipcodes, latitude, longitude ->
    DbCity(
      id,
      region_id,
      country,
      name,
      zipcode,
      zipcodes,
      latitude,
      longitude
    )
  }

  private inner class GetCityByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1814629276, """
    |SELECT *
    |FROM DbCity
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbCityAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbCity.sq:getCityById"
  }

  private inner class GetCitiesQuery<out T : Any>(
    public val listIds: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per id; for example, three ids give (?, ?, ?). So
      // the SQL text changes with the size of the list.
      val listIdsIndexes = createArguments(count = listIds.size)
      // A null identifier keeps the driver from caching this statement, since its text differs for
      // each list size.
      return driver.executeQuery(null, """
          |SELECT *
          |FROM DbCity
          |WHERE id IN $listIdsIndexes
          """.trimMargin(), mapper, 0 + listIds.size) {
        // Each id binds at its position in iteration order, matching the placeholders one to one.
        // The argument count passed above must equal listIds.size.
        listIds.forEachIndexed { index, listIds_ ->
          bindLong(0 + index, DbCityAdapter.idAdapter.encode(listIds_))
        }
      }
    }

    override fun toString(): String = "DbCity.sq:getCities"
  }
}
