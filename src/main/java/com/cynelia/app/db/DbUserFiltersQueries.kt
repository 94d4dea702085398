/*
 * Stores the user list filter in DbUserFilters and reads back the newest row. Writes and clear
 * notify the DbUserFilters table so getFilter queries reload. active, agency and company pass
 * through the adapter as longs, and profile is bound as text.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved user list filter.
 */
public class DbUserFiltersQueries(
  driver: SqlDriver,
  private val DbUserFiltersAdapter: DbUserFilters.Adapter,
) : TransacterImpl(driver) {
  /**
   * After clear, getFilter yields no row until the next insert.
   */
  public fun clear() {
    driver.execute(1576775277, "DELETE FROM DbUserFilters", 0)
    notifyQueries(1576775277) { emit ->
      emit("DbUserFilters")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(userFilters: DbUserFilters) {
    driver.execute(-1727261512, """
        |INSERT OR REPLACE INTO DbUserFilters (active, profile, agency, company)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindLong(0, DbUserFiltersAdapter.activeAdapter.encode(userFilters.active))
      bindString(1, userFilters.profile)
      // agency and company are optional: null skips the adapter and binds SQL NULL, which
      // getFilter turns back into null.
      bindLong(2, userFilters.agency?.let { DbUserFiltersAdapter.agencyAdapter.encode(it) })
      bindLong(3, userFilters.company?.let { DbUserFiltersAdapter.companyAdapter.encode(it) })
    }
    notifyQueries(-1727261512) { emit ->
      emit("DbUserFilters")
    }
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilter(mapper: (
    active: Int,
    profile: String?,
    agency: Int?,
    company: Int?,
  ) -> T): Query<T> = Query(-411249010, arrayOf("DbUserFilters"), driver, "DbUserFilters.sq", "getFilter",
      """
      |SELECT *
      |FROM DbUserFilters
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      DbUserFiltersAdapter.activeAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbUserFiltersAdapter.agencyAdapter.decode(it) },
      cursor.getLong(3)?.let { DbUserFiltersAdapter.companyAdapter.decode(it) }
    )
  }

  /**
   * Wraps each row in a DbUserFilters with the decoded values, in column order.
   */
  public fun getFilter(): Query<DbUserFilters> = getFilter() { active, profile, agency, company ->
    DbUserFilters(
      active,
      profile,
      agency,
      company
    )
  }
}
