/*
 * Reads and writes rows of the DbSector table through a SqlDriver, converting integer columns
 * between Long and Int with the adapters held in DbSector.Adapter. Each read exists twice: a
 * generic form that passes the eleven columns to a caller's mapper, and a plain form that uses
 * that mapper to build DbSector. clear and insertOrReplace notify under the table name "DbSector",
 * and both reads register their listeners under that same name, so listeners on either query are
 * told after each write.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbSectorQueries(
  driver: SqlDriver,
  private val DbSectorAdapter: DbSector.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 10, so this relies on SELECT * returning them in declaration
   * order. Nullable integer columns skip the adapter when NULL. The !! on name, city_ids,
   * district_ids and region_ids throws a NullPointerException if a stored value is NULL.
   */
  public fun <T : Any> getSectorById(sectorId: Int, mapper: (
    id: Int,
    company_id: Int?,
    name: String,
    created_by: Int?,
    created_at: String?,
    updated_by: Int?,
    updated_at: String?,
    coordinates: String?,
    city_ids: String,
    district_ids: String,
    region_ids: String,
  ) -> T): Query<T> = GetSectorByIdQuery(sectorId) { cursor ->
    mapper(
      DbSectorAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbSectorAdapter.company_idAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getLong(3)?.let { DbSectorAdapter.created_byAdapter.decode(it) },
      cursor.getString(4),
      cursor.getLong(5)?.let { DbSectorAdapter.updated_byAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!
    )
  }

  /**
   * Shortcut that hands every column straight to the DbSector constructor in the same order.
   */
  public fun getSectorById(sectorId: Int): Query<DbSector> = getSectorById(sectorId) { id, company_id, name, created_by, created_at, updated_by, updated_at, coordinates, city_ids, district_ids, region_ids ->
    DbSector(
      id,
      company_id,
      name,
      created_by,
      created_at,
      updated_by,
      updated_at,
      coordinates,
      city_ids,
      district_ids,
      region_ids
    )
  }

  /**
   * Maps columns exactly as getSectorById does, but has no WHERE clause, so it yields every row
   * and an empty result when the table is empty.
   */
  public fun <T : Any> getAllSector(mapper: (
    id: Int,
    company_id: Int?,
    name: String,
    created_by: Int?,
    created_at: String?,
    updated_by: Int?,
    updated_at: String?,
    coordinates: String?,
    city_ids: String,
    district_ids: String,
    region_ids: String,
  ) -> T): Query<T> = Query(-1_021_093_165, arrayOf("DbSector"), driver, "DbSector.sq", "getAllSector",
      """
      |SELECT *
      |FROM DbSector
      """.trimMargin()) { cursor ->
    mapper(
      DbSectorAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbSectorAdapter.company_idAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getLong(3)?.let { DbSectorAdapter.created_byAdapter.decode(it) },
      cursor.getString(4),
      cursor.getLong(5)?.let { DbSectorAdapter.updated_byAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!
    )
  }

  public fun getAllSector(): Query<DbSector> = getAllSector { id, company_id, name, created_by,
      created_at, updated_by, updated_at, coordinates, city_ids, district_ids, region_ids ->
    DbSector(
      id,
      company_id,
      name,
      created_by,
      created_at,
      updated_by,
      updated_at,
      coordinates,
      city_ids,
      district_ids,
      region_ids
    )
  }

  /**
   * Removes every row, then notifies listeners after the delete so they read the emptied table.
   */
  public fun clear() {
    driver.execute(-120_115_349, """DELETE FROM DbSector""", 0)
    notifyQueries(-120_115_349) { emit ->
      emit("DbSector")
    }
  }

  /**
   * In SQLite, INSERT OR REPLACE deletes any existing row that conflicts on a unique or
   * primary-key column before inserting, so the call both adds and updates rows. The parameter
   * count 11 must match the placeholders.
   */
  public fun insertOrReplace(DbSector: DbSector): Unit {
    driver.execute(-1_301_221_322, """
        |INSERT OR REPLACE INTO DbSector (id, company_id, name, created_by, created_at, updated_by, updated_at, coordinates, city_ids, district_ids, region_ids)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
          // Bind indexes 0 to 10 follow the column list above. A null company_id, created_by or
          // updated_by is bound as SQL NULL rather than passed through the adapter.
          bindLong(0, DbSectorAdapter.idAdapter.encode(DbSector.id))
          bindLong(1, DbSector.company_id?.let { DbSectorAdapter.company_idAdapter.encode(it) })
          bindString(2, DbSector.name)
          bindLong(3, DbSector.created_by?.let { DbSectorAdapter.created_byAdapter.encode(it) })
          bindString(4, DbSector.created_at)
          bindLong(5, DbSector.updated_by?.let { DbSectorAdapter.updated_byAdapter.encode(it) })
          bindString(6, DbSector.updated_at)
          bindString(7, DbSector.coordinates)
          bindString(8, DbSector.city_ids)
          bindString(9, DbSector.district_ids)
          bindString(10, DbSector.region_ids)
        }
    notifyQueries(-1_301_221_322) { emit ->
      emit("DbSector")
    }
  }

  /**
   * Keeps sectorId so that each execute binds the same id again.
   */
  private inner class GetSectorByIdQuery<out T : Any>(
    public val sectorId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbSector", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbSector", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-48_023_700, """
    |SELECT *
    |FROM DbSector
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // The Int id is turned into a Long by idAdapter before being bound to the single
      // placeholder.
      bindLong(0, DbSectorAdapter.idAdapter.encode(sectorId))
    }

    override fun toString(): String = "DbSector.sq:getSectorById"
  }
}
