/*
 * Stores the saved book list filter in DbBookFilter. Agency and user ids pass through their
 * adapters, while type, step and agreement stay plain strings, and every field may be null.
 * getFilter returns the newest row by rowid, so an extra row left over from an earlier insert is
 * shadowed by the latest one.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved book list filter.
 */
public class DbBookFilterQueries(
  driver: SqlDriver,
  private val DbBookFilterAdapter: DbBookFilter.Adapter,
) : TransacterImpl(driver) {
  /**
   * Empties the table and notifies its listeners, and getFilter then yields no row until the next
   * insert.
   */
  public fun clear() {
    driver.execute(1891624000, "DELETE FROM DbBookFilter", 0)
    notifyQueries(1891624000) { emit ->
      emit("DbBookFilter")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(bookFilter: DbBookFilter) {
    driver.execute(407985867, """
        |INSERT OR REPLACE INTO DbBookFilter (agency_id, user_id, type, step, agreement)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      // Null ids bind NULL and skip the adapters, so the getFilter mapping only ever decodes
      // non-null Longs.
      bindLong(0, bookFilter.agency_id?.let { DbBookFilterAdapter.agency_idAdapter.encode(it) })
      bindLong(1, bookFilter.user_id?.let { DbBookFilterAdapter.user_idAdapter.encode(it) })
      bindString(2, bookFilter.type)
      bindString(3, bookFilter.step)
      bindString(4, bookFilter.agreement)
    }
    notifyQueries(407985867) { emit ->
      emit("DbBookFilter")
    }
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilter(mapper: (
    agency_id: Int?,
    user_id: Int?,
    type: String?,
    step: String?,
    agreement: String?,
  ) -> T): Query<T> = Query(-289674527, arrayOf("DbBookFilter"), driver, "DbBookFilter.sq", "getFilter",
      """
      |SELECT *
      |FROM DbBookFilter
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)?.let { DbBookFilterAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(1)?.let { DbBookFilterAdapter.user_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Builds a DbBookFilter from the newest row, with parameters in the column order.
   */
  public fun getFilter(): Query<DbBookFilter> = getFilter() { agency_id, user_id, type, step, agreement ->
    DbBookFilter(
      agency_id,
      user_id,
      type,
      step,
      agreement
    )
  }
}
