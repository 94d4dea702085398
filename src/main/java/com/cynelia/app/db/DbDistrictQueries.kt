/*
 * Stores districts (id, city, name, coordinates) in DbDistrict and reads them back, one by id or
 * many by a collection of ids. The DbDistrict.Adapter converts the Int and Double fields to and
 * from the stored values on every write and read. Writes notify the DbDistrict table and both read
 * queries listen on it, so a live query re-runs after any insert or clear.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Districts already loaded for the account.
 */
public class DbDistrictQueries(
  driver: SqlDriver,
  private val DbDistrictAdapter: DbDistrict.Adapter,
) : TransacterImpl(driver) {
  /**
   * Counts all rows. The library's Query factory registers it on DbDistrict, so the count updates
   * after each write.
   */
  public fun count(): Query<Long> = Query(1035950677, arrayOf("DbDistrict"), driver, "DbDistrict.sq",
      "count", "SELECT COUNT(*) FROM DbDistrict") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Only name is nullable; id, city and both coordinates are always encoded through their
   * adapters. A row that clashes on a key or UNIQUE column is replaced as a whole.
   */
  public fun insertOrReplace(district: DbDistrict) {
    driver.execute(2015325790, """
        |INSERT OR REPLACE INTO DbDistrict (id, city_id, name, latitude, longitude)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindLong(0, DbDistrictAdapter.idAdapter.encode(district.id))
      bindLong(1, DbDistrictAdapter.city_idAdapter.encode(district.city_id))
      bindString(2, district.name)
      bindDouble(3, DbDistrictAdapter.latitudeAdapter.encode(district.latitude))
      bindDouble(4, DbDistrictAdapter.longitudeAdapter.encode(district.longitude))
    }
    notifyQueries(2015325790) { emit ->
      emit("DbDistrict")
    }
  }

  public fun clear() {
    driver.execute(1035845523, "DELETE FROM DbDistrict", 0)
    notifyQueries(1035845523) { emit ->
      emit("DbDistrict")
    }
  }

  /**
   * name is the only column read without !!, so a NULL in any other column throws when the row is
   * mapped.
   */
  public fun <T : Any> getDistrictById(id: Int, mapper: (
    id: Int,
    city_id: Int,
    name: String?,
    latitude: Double,
    longitude: Double,
  ) -> T): Query<T> = GetDistrictByIdQuery(id) { cursor ->
    mapper(
      DbDistrictAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbDistrictAdapter.city_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2),
      DbDistrictAdapter.latitudeAdapter.decode(cursor.getDouble(3)!!),
      DbDistrictAdapter.longitudeAdapter.decode(cursor.getDouble(4)!!)
    )
  }

  public fun getDistrictById(id: Int): Query<DbDistrict> = getDistrictById(id) { id, city_id, name, latitude, longitude ->
    DbDistrict(
      id,
      city_id,
      name,
      latitude,
      longitude
    )
  }

  public fun <T : Any> getDistricts(listIds: Collection<Int>, mapper: (
    id: Int,
    city_id: Int,
    name: String?,
    latitude: Double,
    longitude: Double,
  ) -> T): Query<T> = GetDistrictsQuery(listIds) { cursor ->
    mapper(
      DbDistrictAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbDistrictAdapter.city_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2),
      DbDistrictAdapter.latitudeAdapter.decode(cursor.getDouble(3)!!),
      DbDistrictAdapter.longitudeAdapter.decode(cursor.getDouble(4)!!)
    )
  }

  public fun getDistricts(listIds: Collection<Int>): Query<DbDistrict> = getDistricts(listIds) { id, city_id, name, latitude, longitude ->
    DbDistrict(
      id,
      city_id,
      name,
      latitude,
      longitude
    )
  }

  private inner class GetDistrictByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbDistrict", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbDistrict", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1087059780, """
    |SELECT *
    |FROM DbDistrict
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbDistrictAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbDistrict.sq:getDistrictById"
  }

  /**
   * Keeps the caller's collection itself, not a copy. Its size and contents are read at each
   * execute, so a later change to the collection changes the next run.
   */
  private inner class GetDistrictsQuery<out T : Any>(
    public val listIds: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbDistrict", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbDistrict", listener = listener)
    }

    /**
     * Builds the IN list for the current size: three ids give "(?,?,?)" and bind at indices 0, 1
     * and 2, while an empty collection gives "()" and no rows. The identifier is null because the
     * SQL text changes with the size, so the driver prepares a fresh statement each time.
     * Duplicate ids still match each row only once.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val listIdsIndexes = createArguments(count = listIds.size)
      return driver.executeQuery(null, """
          |SELECT *
          |FROM DbDistrict
          |WHERE id IN $listIdsIndexes
          """.trimMargin(), mapper, 0 + listIds.size) {
        listIds.forEachIndexed { index, listIds_ ->
          bindLong(0 + index, DbDistrictAdapter.idAdapter.encode(listIds_))
        }
      }
    }

    override fun toString(): String = "DbDistrict.sq:getDistricts"
  }
}
