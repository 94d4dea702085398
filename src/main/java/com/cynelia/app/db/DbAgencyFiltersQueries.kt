/*
 * Keeps the saved agency list filter in the DbAgencyFilters table. clear empties it,
 * insertOrReplace adds a row with nullable company and network, and getFilter reads back only the
 * newest row by rowid. Null values are stored as SQL NULL and never pass through the adapters.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved agency list filter.
 */
public class DbAgencyFiltersQueries(
  driver: SqlDriver,
  private val DbAgencyFiltersAdapter: DbAgencyFilters.Adapter,
) : TransacterImpl(driver) {
  /**
   * Deletes every row and notifies listeners on the table, so an active getFilter query reloads
   * and finds no row.
   */
  public fun clear() {
    driver.execute(-2112310489, "DELETE FROM DbAgencyFilters", 0)
    notifyQueries(-2112310489) { emit ->
      emit("DbAgencyFilters")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(agencyFilters: DbAgencyFilters) {
    driver.execute(-1109526286, """
        |INSERT OR REPLACE INTO DbAgencyFilters (company, network)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      // A null company binds NULL without touching the adapter, and a present one is encoded to
      // Long.
      bindLong(0, agencyFilters.company?.let { DbAgencyFiltersAdapter.companyAdapter.encode(it) })
      bindLong(1, agencyFilters.network?.let { DbAgencyFiltersAdapter.networkAdapter.encode(it) })
    }
    notifyQueries(-1109526286) { emit ->
      emit("DbAgencyFilters")
    }
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilter(mapper: (
    company: Int?,
    network: Int?,
  ) -> T): Query<T> = Query(-139137464, arrayOf("DbAgencyFilters"), driver, "DbAgencyFilters.sq", "getFilter",
      """
      |SELECT *
      |FROM DbAgencyFilters
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)?.let { DbAgencyFiltersAdapter.companyAdapter.decode(it) },
      cursor.getLong(1)?.let { DbAgencyFiltersAdapter.networkAdapter.decode(it) }
    )
  }

  public fun getFilter(): Query<DbAgencyFilters> = getFilter() { company, network ->
    DbAgencyFilters(
      company,
      network
    )
  }
}
