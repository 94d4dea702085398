/*
 * Reads and writes DbAgencyProvider rows through a SqlDriver, converting the four Int columns with
 * the supplied Adapter. Reads go through GetProvidersByAgencyIdQuery, which registers its
 * listeners on the DbAgencyProvider table. clear, insertOrReplace and insertOrIgnore each notify
 * that same table after executing, so any listening query is told to re-run after every write. The
 * row mapper reads columns by position 0 to 6, so it relies on the table's column order matching
 * the data class order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class DbAgencyProviderQueries(
  driver: SqlDriver,
  private val DbAgencyProviderAdapter: DbAgencyProvider.Adapter,
) : TransacterImpl(driver) {
  /**
   * Decodes each cursor row by position. Columns 0 and 1 are forced non-null with !!, so a NULL
   * there throws. Columns 2 and 3 skip the adapter when they are NULL.
   */
  public fun <T : Any> getProvidersByAgencyId(agencyId: Int, mapper: (
    agency_id: Int,
    id: Int,
    exchange_id: Int?,
    type_id: Int?,
    name: String?,
    picture_url: String?,
    exchange_name: String?,
  ) -> T): Query<T> = GetProvidersByAgencyIdQuery(agencyId) { cursor ->
    mapper(
      DbAgencyProviderAdapter.agency_idAdapter.decode(cursor.getLong(0)!!),
      DbAgencyProviderAdapter.idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { DbAgencyProviderAdapter.exchange_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbAgencyProviderAdapter.type_idAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds a DbAgencyProvider from each row using the generic mapper above.
   */
  public fun getProvidersByAgencyId(agencyId: Int): Query<DbAgencyProvider> =
      getProvidersByAgencyId(agencyId) { agency_id, id, exchange_id, type_id, name, picture_url,
          exchange_name ->
    DbAgencyProvider(
      agency_id,
      id,
      exchange_id,
      type_id,
      name,
      picture_url,
      exchange_name
    )
  }

  public fun clear() {
    driver.execute(-1515656773, """DELETE FROM DbAgencyProvider""", 0)
    // Notifying after the delete makes active getProvidersByAgencyId queries re-run; without it
    // they would keep showing the removed rows.
    notifyQueries(-1515656773) { emit ->
      emit("DbAgencyProvider")
    }
  }

  /**
   * A row that conflicts with an existing key is replaced by this one; which columns form that key
   * is set by the table definition, not by this method.
   */
  public fun insertOrReplace(provider: DbAgencyProvider) {
    driver.execute(-10877306, """
        |INSERT OR REPLACE INTO DbAgencyProvider (agency_id, id, exchange_id, type_id, name, picture_url, exchange_name)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, DbAgencyProviderAdapter.agency_idAdapter.encode(provider.agency_id))
          bindLong(1, DbAgencyProviderAdapter.idAdapter.encode(provider.id))
          // Null stays null: the adapter is applied only to present values, so SQL NULL is bound
          // otherwise.
          bindLong(2,
              provider.exchange_id?.let { DbAgencyProviderAdapter.exchange_idAdapter.encode(it) })
          bindLong(3, provider.type_id?.let { DbAgencyProviderAdapter.type_idAdapter.encode(it) })
          bindString(4, provider.name)
          bindString(5, provider.picture_url)
          bindString(6, provider.exchange_name)
        }
    notifyQueries(-10877306) { emit ->
      emit("DbAgencyProvider")
    }
  }

  /**
   * Unlike insertOrReplace, a conflicting row leaves the stored one unchanged, yet listeners are
   * still notified either way.
   */
  public fun insertOrIgnore(provider: DbAgencyProvider) {
    driver.execute(-1226053696, """
        |INSERT OR IGNORE INTO DbAgencyProvider (agency_id, id, exchange_id, type_id, name, picture_url, exchange_name)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, DbAgencyProviderAdapter.agency_idAdapter.encode(provider.agency_id))
          bindLong(1, DbAgencyProviderAdapter.idAdapter.encode(provider.id))
          bindLong(2,
              provider.exchange_id?.let { DbAgencyProviderAdapter.exchange_idAdapter.encode(it) })
          bindLong(3, provider.type_id?.let { DbAgencyProviderAdapter.type_idAdapter.encode(it) })
          bindString(4, provider.name)
          bindString(5, provider.picture_url)
          bindString(6, provider.exchange_name)
        }
    notifyQueries(-1226053696) { emit ->
      emit("DbAgencyProvider")
    }
  }

  /**
   * Keeps agencyId so execute can bind it each time the query runs or re-runs after a
   * notification.
   */
  private inner class GetProvidersByAgencyIdQuery<out T : Any>(
    public val agencyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAgencyProvider", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAgencyProvider", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1166296789, """
    |SELECT DISTINCT *
    |FROM DbAgencyProvider
    |WHERE agency_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAgencyProviderAdapter.agency_idAdapter.encode(agencyId))
    }

    override fun toString(): String = "DbAgencyProvider.sq:getProvidersByAgencyId"
  }
}
