/*
 * Wraps SQL access to the DbAgencyNetwork table with two writes (a bulk delete, and an insert that
 * replaces or ignores on conflict) and two parameterized lookups returned as Query objects. The
 * agency_id and id values pass through the Adapter's agency_idAdapter and idAdapter, encoded to
 * longs for binding and decoded back when rows are read. Every write ends by calling notifyQueries
 * with the table name. Both query classes register their listeners on the driver under that same
 * name, so any write signals observers of either lookup to re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class DbAgencyNetworkQueries(
  driver: SqlDriver,
  private val DbAgencyNetworkAdapter: DbAgencyNetwork.Adapter,
) : TransacterImpl(driver) {
  /**
   * Removes every row because there is no WHERE clause, and listeners are notified even when the
   * table was already empty.
   */
  public fun clear() {
    driver.execute(259442724, """DELETE FROM DbAgencyNetwork""", 0)
    notifyQueries(259442724) { emit ->
      emit("DbAgencyNetwork")
    }
  }

  /**
   * Binds the four values in the column order listed in the INSERT. If the row collides with a
   * uniqueness constraint of the table, SQLite deletes the existing row and stores this one.
   */
  public fun insertOrReplace(network: DbAgencyNetwork) {
    driver.execute(-1313360465, """
    |INSERT OR REPLACE INTO DbAgencyNetwork (agency_id, id, name, brand_name)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(0, DbAgencyNetworkAdapter.agency_idAdapter.encode(network.agency_id))
      bindLong(1, DbAgencyNetworkAdapter.idAdapter.encode(network.id))
      bindString(2, network.name)
      bindString(3, network.brand_name)
    }
    notifyQueries(-1313360465) { emit ->
      emit("DbAgencyNetwork")
    }
  }

  /**
   * Uses the same binding as insertOrReplace, but on a conflict the existing row is kept
   * unchanged; the notification still fires whether or not a row was written.
   */
  public fun insertOrIgnore(network: DbAgencyNetwork) {
    driver.execute(-436785289, """
    |INSERT OR IGNORE INTO DbAgencyNetwork (agency_id, id, name, brand_name)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(0, DbAgencyNetworkAdapter.agency_idAdapter.encode(network.agency_id))
      bindLong(1, DbAgencyNetworkAdapter.idAdapter.encode(network.id))
      bindString(2, network.name)
      bindString(3, network.brand_name)
    }
    notifyQueries(-436785289) { emit ->
      emit("DbAgencyNetwork")
    }
  }

  /**
   * The cursor is read by position, so SELECT * must return agency_id, id, name and brand_name as
   * columns 0 to 3. A NULL in either of the first two columns throws at the !! assertion.
   */
  public fun <T : Any> getNetworksByAgencyId(agencyId: Int, mapper: (
    agency_id: Int,
    id: Int,
    name: String?,
    brand_name: String?,
  ) -> T): Query<T> = GetNetworksByAgencyIdQuery(agencyId) { cursor ->
    mapper(
      DbAgencyNetworkAdapter.agency_idAdapter.decode(cursor.getLong(0)!!),
      DbAgencyNetworkAdapter.idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun getNetworksByAgencyId(agencyId: Int): Query<DbAgencyNetwork> = getNetworksByAgencyId(agencyId) { agency_id, id, name, brand_name ->
    DbAgencyNetwork(
      agency_id,
      id,
      name,
      brand_name
    )
  }

  public fun <T : Any> getNetworkByNetworkAndAgencyId(
    id: Int,
    agency_id: Int,
    mapper: (
      agency_id: Int,
      id: Int,
      name: String?,
      brand_name: String?,
    ) -> T,
  ): Query<T> = GetNetworkByNetworkAndAgencyIdQuery(id, agency_id) { cursor ->
    mapper(
      DbAgencyNetworkAdapter.agency_idAdapter.decode(cursor.getLong(0)!!),
      DbAgencyNetworkAdapter.idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * The lambda parameters carry a trailing underscore because this function's own parameters
   * already use the names id and agency_id. The call passes id first, unlike the row's column
   * order.
   */
  public fun getNetworkByNetworkAndAgencyId(id: Int, agency_id: Int): Query<DbAgencyNetwork> = getNetworkByNetworkAndAgencyId(id, agency_id) { agency_id_, id_, name, brand_name ->
    DbAgencyNetwork(
      agency_id_,
      id_,
      name,
      brand_name
    )
  }

  /**
   * Keeps agencyId so each execution binds the same value. Listeners attach to the whole table, so
   * a change to any agency's rows notifies this query.
   */
  private inner class GetNetworksByAgencyIdQuery<out T : Any>(
    public val agencyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbAgencyNetwork", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbAgencyNetwork", listener = listener)
    }

    /**
     * DISTINCT only drops rows that are identical in every column, so one agency can still yield
     * many rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1351322921, """
    |SELECT DISTINCT *
    |FROM DbAgencyNetwork
    |WHERE agency_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAgencyNetworkAdapter.agency_idAdapter.encode(agencyId))
    }

    override fun toString(): String = "DbAgencyNetwork.sq:getNetworksByAgencyId"
  }

  private inner class GetNetworkByNetworkAndAgencyIdQuery<out T : Any>(
    public val id: Int,
    public val agency_id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbAgencyNetwork", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbAgencyNetwork", listener = listener)
    }

    /**
     * Binds id to the first placeholder and agency_id to the second, following the WHERE order.
     * Both are Int, so swapping the two encode calls would still compile but would look up the
     * wrong row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(996937921, """
    |SELECT DISTINCT *
    |FROM DbAgencyNetwork
    |WHERE
    |id = ? AND
    |agency_id = ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, DbAgencyNetworkAdapter.idAdapter.encode(id))
      bindLong(1, DbAgencyNetworkAdapter.agency_idAdapter.encode(agency_id))
    }

    override fun toString(): String = "DbAgencyNetwork.sq:getNetworkByNetworkAndAgencyId"
  }
}
