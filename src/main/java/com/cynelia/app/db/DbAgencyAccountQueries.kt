/*
 * Reads and writes rows of the DbAgencyAccount table through a SqlDriver, converting its Int
 * columns to and from stored Longs with the supplied adapter. The lookup by agency_id returns a
 * lazy Query whose mapper decodes each cursor row when the query runs. clear and both inserts
 * execute SQL directly and then notify listeners on the DbAgencyAccount table, so live queries can
 * re-run after a write.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbAgencyAccountQueries(
  driver: SqlDriver,
  private val DbAgencyAccountAdapter: DbAgencyAccount.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 is read with !!, so a null agency_id fails. id is decoded only when it is non-null,
   * and name is passed through as stored.
   */
  public fun <T : Any> getAccountByAgencyId(agencyId: Int, mapper: (
    agency_id: Int,
    id: Int?,
    name: String?,
  ) -> T): Query<T> = GetAccountByAgencyIdQuery(agencyId) { cursor ->
    mapper(
      DbAgencyAccountAdapter.agency_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbAgencyAccountAdapter.idAdapter.decode(it) },
      cursor.getString(2)
    )
  }

  public fun getAccountByAgencyId(agencyId: Int): Query<DbAgencyAccount> =
      getAccountByAgencyId(agencyId) { agency_id, id, name ->
    DbAgencyAccount(
      agency_id,
      id,
      name
    )
  }

  public fun clear() {
    driver.execute(-458152187, """DELETE FROM DbAgencyAccount""", 0)
    notifyQueries(-458152187) { emit ->
      emit("DbAgencyAccount")
    }
  }

  /**
   * Under SQLite's OR REPLACE, a row that would break a uniqueness constraint deletes the existing
   * row first. insertOrIgnore instead keeps the existing row and drops the new one.
   */
  public fun insertOrReplace(account: DbAgencyAccount) {
    driver.execute(-1659523248, """
        |INSERT OR REPLACE INTO DbAgencyAccount (agency_id, id, name)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0, DbAgencyAccountAdapter.agency_idAdapter.encode(account.agency_id))
          // A null id is bound as SQL NULL without calling the adapter.
          bindLong(1, account.id?.let { DbAgencyAccountAdapter.idAdapter.encode(it) })
          bindString(2, account.name)
        }
    notifyQueries(-1659523248) { emit ->
      emit("DbAgencyAccount")
    }
  }

  public fun insertOrIgnore(account: DbAgencyAccount) {
    driver.execute(-32309834, """
        |INSERT OR IGNORE INTO DbAgencyAccount (agency_id, id, name)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0, DbAgencyAccountAdapter.agency_idAdapter.encode(account.agency_id))
          bindLong(1, account.id?.let { DbAgencyAccountAdapter.idAdapter.encode(it) })
          bindString(2, account.name)
        }
    notifyQueries(-32309834) { emit ->
      emit("DbAgencyAccount")
    }
  }

  private inner class GetAccountByAgencyIdQuery<out T : Any>(
    public val agencyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach by table name, which matches the name each write emits, so writes in this
     * class reach this query's listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgencyAccount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgencyAccount", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1140767978, """
    |SELECT *
    |FROM DbAgencyAccount
    |WHERE agency_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAgencyAccountAdapter.agency_idAdapter.encode(agencyId))
    }

    override fun toString(): String = "DbAgencyAccount.sq:getAccountByAgencyId"
  }
}
