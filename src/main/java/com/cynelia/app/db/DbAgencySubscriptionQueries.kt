/*
 * Stores and reads agency subscription rows through a SQLDelight driver, converting Int columns to
 * and from Long with the adapters passed in at construction. Reads return a Query whose SELECT
 * runs only when executed and whose listeners attach to the DbAgencySubscription table. Each write
 * (clear, insert-or-replace, insert-or-ignore) runs its SQL and then notifies that table, so
 * registered queries are told to re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbAgencySubscriptionQueries(
  driver: SqlDriver,
  private val DbAgencySubscriptionAdapter: DbAgencySubscription.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads cursor columns by position (0 agency_id, 1 id, 2 name), so this order must match the
   * column order that SELECT * returns; agency_id is asserted non-null.
   */
  public fun <T : Any> getSubscriptionByAgencyId(agencyId: Int, mapper: (
    agency_id: Int,
    id: Int?,
    name: String?,
  ) -> T): Query<T> = GetSubscriptionByAgencyIdQuery(agencyId) { cursor ->
    mapper(
      DbAgencySubscriptionAdapter.agency_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let {
          // Only a non-null id is decoded; a NULL column stays null.
          DbAgencySubscriptionAdapter.idAdapter.decode(it)
      },
      cursor.getString(2)
    )
  }

  /**
   * Builds DbAgencySubscription directly from the three decoded columns.
   */
  public fun getSubscriptionByAgencyId(agencyId: Int): Query<DbAgencySubscription> =
      getSubscriptionByAgencyId(agencyId) { agency_id_, id, name ->
    DbAgencySubscription(
      agency_id_,
      id,
      name
    )
  }

  public fun clear() {
    // Deletes all rows, and the table is notified even when it was already empty.
    driver.execute(1_593_543_055, """DELETE FROM DbAgencySubscription""", 0)
    notifyQueries(1_593_543_055) { emit ->
      emit("DbAgencySubscription")
    }
  }

  public fun insertOrReplace(subscription: DbAgencySubscription): Unit {
    // With OR REPLACE, an existing row that conflicts on a unique key is removed and this one
    // takes its place.
    driver.execute(311_815_514, """
        |INSERT OR REPLACE INTO DbAgencySubscription (agency_id, id, name)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0,
              DbAgencySubscriptionAdapter.agency_idAdapter.encode(subscription.agency_id))
          // A null id binds SQL NULL instead of going through the adapter.
          bindLong(1,
              subscription.id?.let { DbAgencySubscriptionAdapter.idAdapter.encode(it) })
          bindString(2, subscription.name)
        }
    notifyQueries(311_815_514) { emit ->
      emit("DbAgencySubscription")
    }
  }

  public fun insertOrIgnore(subscription: DbAgencySubscription): Unit {
    // With OR IGNORE, a key conflict keeps the existing row and drops this one, yet the table is
    // still notified.
    driver.execute(1_139_660_396, """
        |INSERT OR IGNORE INTO DbAgencySubscription (agency_id, id, name)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0,
              DbAgencySubscriptionAdapter.agency_idAdapter.encode(subscription.agency_id))
          bindLong(1,
              subscription.id?.let { DbAgencySubscriptionAdapter.idAdapter.encode(it) })
          bindString(2, subscription.name)
        }
    notifyQueries(1_139_660_396) { emit ->
      emit("DbAgencySubscription")
    }
  }

  private inner class GetSubscriptionByAgencyIdQuery<out T : Any>(
    public val agencyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgencySubscription", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgencySubscription", listener = listener)
    }

    /**
     * agencyId is bound on each execution, so every re-run reads the current rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(66_825_132, """
    |SELECT *
    |FROM DbAgencySubscription
    |WHERE agency_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0,
          DbAgencySubscriptionAdapter.agency_idAdapter.encode(agencyId))
    }

    override fun toString(): String = "DbAgencySubscription.sq:getSubscriptionByAgencyId"
  }
}
