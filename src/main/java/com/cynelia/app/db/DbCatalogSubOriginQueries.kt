/*
 * Gives typed reads and writes for the DbCatalogSubOrigin table through an SQLDelight SqlDriver.
 * Each read comes in two forms. A generic form decodes the nine columns of a cursor row through
 * the adapters and passes them to a caller's mapper. A plain form builds DbCatalogSubOrigin from
 * the same values. Reads return Query objects that register listeners under the table name. clear
 * and insertOrReplace notify that same name after they write, so the listeners of live queries are
 * told to re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The adapter converts the Int columns id, company_id and origin_id to and from the Long values
 * the driver binds and reads.
 */
public class DbCatalogSubOriginQueries(
  driver: SqlDriver,
  internal val DbCatalogSubOriginAdapter: DbCatalogSubOrigin.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so indices 0 to 8 must match the table's column order under
   * SELECT *. Each !! throws if a non-null column holds NULL, while a NULL origin_id at index 3 is
   * passed through without decoding.
   */
  public fun <T : Any> getAllSubOrigin(mapper: (
    id: Int,
    active: Boolean,
    company_id: Int,
    origin_id: Int?,
    name: String,
    created_by: String,
    created_at: String,
    updated_by: String,
    updated_at: String,
  ) -> T): Query<T> = Query(-605226222, arrayOf("DbCatalogSubOrigin"), driver, "DbCatalogSubOrigin.sq",
      "getAllSubOrigin", "SELECT *\nFROM DbCatalogSubOrigin") { cursor ->
    mapper(
      DbCatalogSubOriginAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getBoolean(1)!!,
      DbCatalogSubOriginAdapter.company_idAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)?.let {  DbCatalogSubOriginAdapter.origin_idAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!
    )
  }

  /**
   * Builds each row into DbCatalogSubOrigin by passing the generic overload a mapper that forwards
   * all nine values in order.
   */
  public fun getAllSubOrigin(): Query<DbCatalogSubOrigin> = getAllSubOrigin { id, active, company_id, origin_id, name, created_by, created_at, updated_by, updated_at ->
    DbCatalogSubOrigin(
      id,
      active,
      company_id,
      origin_id,
      name,
      created_by,
      created_at,
      updated_by,
      updated_at
    )
  }

  /**
   * The row decoding matches getAllSubOrigin. Filtering and the choice between = and IS for a null
   * originId take place in GetSubOriginByOriginIdQuery.
   */
  public fun <T : Any> getSubOriginByOriginId(originId: Int?, mapper: (
    id: Int,
    active: Boolean,
    company_id: Int,
    origin_id: Int?,
    name: String,
    created_by: String,
    created_at: String,
    updated_by: String,
    updated_at: String,
  ) -> T): Query<T> = GetSubOriginByOriginIdQuery(originId) { cursor ->
    mapper(
      DbCatalogSubOriginAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getBoolean(1)!!,
      DbCatalogSubOriginAdapter.company_idAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)?.let {  DbCatalogSubOriginAdapter.origin_idAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!
    )
  }

  public fun getSubOriginByOriginId(originId: Int?): Query<DbCatalogSubOrigin> =
      getSubOriginByOriginId(originId) { id, active, company_id, origin_id, name, created_by,
      created_at, updated_by, updated_at ->
    DbCatalogSubOrigin(
      id,
      active,
      company_id,
      origin_id,
      name,
      created_by,
      created_at,
      updated_by,
      updated_at
    )
  }

  /**
   * Decodes rows as getAllSubOrigin does. The id is encoded through idAdapter only when the query
   * runs, not when it is built.
   */
  public fun <T : Any> getSubOriginById(id: Int, mapper: (
    id: Int,
    active: Boolean,
    company_id: Int,
    origin_id: Int?,
    name: String,
    created_by: String,
    created_at: String,
    updated_by: String,
    updated_at: String,
  ) -> T): Query<T> = GetSubOriginByIdQuery(id) { cursor ->
    mapper(
      DbCatalogSubOriginAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getBoolean(1)!!,
      DbCatalogSubOriginAdapter.company_idAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)?.let {  DbCatalogSubOriginAdapter.origin_idAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!
    )
  }

  /**
   * The lambda parameter is named id_ so it does not shadow the id argument of this method.
   */
  public fun getSubOriginById(id: Int): Query<DbCatalogSubOrigin> = getSubOriginById(id) { id_,
      active, company_id, origin_id, name, created_by, created_at, updated_by, updated_at ->
    DbCatalogSubOrigin(
      id_,
      active,
      company_id,
      origin_id,
      name,
      created_by,
      created_at,
      updated_by,
      updated_at
    )
  }

  /**
   * Deletes every row in one statement and then notifies listeners on the table name, so queries
   * that are being observed are told to reload.
   */
  public fun clear() {
    driver.execute(-423464252, """DELETE FROM DbCatalogSubOrigin""", 0)
    notifyQueries(-423464252) { emit ->
      emit("DbCatalogSubOrigin")
    }
  }

  /**
   * Under SQLite's INSERT OR REPLACE, a row that breaks a unique or primary key constraint is
   * deleted and the new one is inserted.
   */
  public fun insertOrReplace(DbCatalogSubOrigin: DbCatalogSubOrigin) {
    driver.execute(350656591,
        """
    |INSERT OR REPLACE INTO DbCatalogSubOrigin (id, active, company_id, origin_id, name, created_by, created_at, updated_by, updated_at)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      // Bind indices 0 to 8 follow the column list of the statement. The 9 passed to execute is
      // the count of these parameters.
      bindLong(0, DbCatalogSubOriginAdapter.idAdapter.encode(DbCatalogSubOrigin.id))
      bindBoolean(1, DbCatalogSubOrigin.active)
      bindLong(2, DbCatalogSubOriginAdapter.company_idAdapter.encode(DbCatalogSubOrigin.company_id))
      // A null origin_id binds SQL NULL. A non-null value is encoded first, so 7 binds as the Long
      // 7.
      bindLong(3, DbCatalogSubOrigin.origin_id?.let { DbCatalogSubOriginAdapter.origin_idAdapter.encode(it) })
      bindString(4, DbCatalogSubOrigin.name)
      bindString(5, DbCatalogSubOrigin.created_by)
      bindString(6, DbCatalogSubOrigin.created_at)
      bindString(7, DbCatalogSubOrigin.updated_by)
      bindString(8, DbCatalogSubOrigin.updated_at)
    }
    // Notification follows the write so that re-run queries read the new row.
    notifyQueries(350656591) { emit ->
      emit("DbCatalogSubOrigin")
    }
  }

  /**
   * Listeners are keyed by the table name, so any change to DbCatalogSubOrigin alerts this query,
   * not only changes to the matching id.
   */
  private inner class GetSubOriginByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbCatalogSubOrigin", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCatalogSubOrigin", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(182298091,
        """
    |SELECT *
    |FROM DbCatalogSubOrigin
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbCatalogSubOriginAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbCatalogSubOrigin.sq:getSubOriginById"
  }

  /**
   * For example, originId null runs "WHERE origin_id IS ?" with NULL bound and returns rows whose
   * origin_id is NULL. originId 5 runs "= ?" with 5 bound. A plain "= NULL" would match no rows.
   */
  private inner class GetSubOriginByOriginIdQuery<out T : Any>(
    public val originId: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbCatalogSubOrigin", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCatalogSubOrigin", listener = listener)
    }

    // A null origin id must be compared with IS, so the statement text varies and is not cached
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        """
    |SELECT *
    |FROM DbCatalogSubOrigin
    |WHERE origin_id ${ if (originId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // The bound value follows the same null test as the operator, so the text and the parameter
      // always agree.
      bindLong(0, originId?.let { DbCatalogSubOriginAdapter.origin_idAdapter.encode(it) })
    }

    /**
     * The label matches the one given to getAllSubOrigin's Query, file name then query name, and
     * does not show the bound originId.
     */
    override fun toString(): String = "DbCatalogSubOrigin.sq:getSubOriginByOriginId"
  }
}
