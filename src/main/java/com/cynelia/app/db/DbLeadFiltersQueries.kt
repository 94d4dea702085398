/*
 * Keeps the saved lead-list filter in DbLeadFilters and reads it back. Each write is followed by a
 * notification on the table name, which the Query objects built here watch through their table
 * array, so observers refresh after clear or insertOrReplace. getFilters sorts by rowid descending
 * and takes one row, so it yields the most recent insert even if older rows were left behind.
 * count reports how many rows exist.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved lead list filter.
 */
public class DbLeadFiltersQueries(
  driver: SqlDriver,
  private val DbLeadFiltersAdapter: DbLeadFilters.Adapter,
) : TransacterImpl(driver) {
  /**
   * After this, getFilters yields no row and count yields 0.
   */
  public fun clear() {
    driver.execute(2120753150, "DELETE FROM DbLeadFilters", 0)
    notifyQueries(2120753150) { emit ->
      emit("DbLeadFilters")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(leadFilters: DbLeadFilters) {
    // The column list, the ten placeholders and bind indexes 0 to 9 must stay in the same order;
    // any shift would store values in the wrong columns.
    driver.execute(1793623305, """
        |INSERT OR REPLACE INTO DbLeadFilters (steps, type, agency, user, company, origin, sub_origin, dateStart, dateEnd, categories)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
      bindString(0, leadFilters.steps)
      bindString(1, leadFilters.type)
      // Each optional id is bound as NULL when absent and encoded by its adapter otherwise.
      bindLong(2, leadFilters.agency?.let { DbLeadFiltersAdapter.agencyAdapter.encode(it) })
      bindLong(3, leadFilters.user?.let { DbLeadFiltersAdapter.userAdapter.encode(it) })
      bindLong(4, leadFilters.company?.let { DbLeadFiltersAdapter.companyAdapter.encode(it) })
      bindLong(5, leadFilters.origin?.let { DbLeadFiltersAdapter.originAdapter.encode(it) })
      bindLong(6, leadFilters.sub_origin?.let { DbLeadFiltersAdapter.sub_originAdapter.encode(it) })
      // getFilters reads both dates with a non-null assertion, so a NULL stored here would throw
      // when the row is mapped.
      bindString(7, leadFilters.dateStart)
      bindString(8, leadFilters.dateEnd)
      bindString(9, leadFilters.categories)
    }
    notifyQueries(1793623305) { emit ->
      emit("DbLeadFilters")
    }
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilters(mapper: (
    steps: String?,
    type: String?,
    agency: Int?,
    user: Int?,
    company: Int?,
    origin: Int?,
    sub_origin: Int?,
    dateStart: String,
    dateEnd: String,
    categories: String?,
  ) -> T): Query<T> = Query(373218484, arrayOf("DbLeadFilters"), driver, "DbLeadFilters.sq", "getFilters",
      """
      |SELECT *
      |FROM DbLeadFilters
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbLeadFiltersAdapter.agencyAdapter.decode(it) },
      cursor.getLong(3)?.let { DbLeadFiltersAdapter.userAdapter.decode(it) },
      cursor.getLong(4)?.let { DbLeadFiltersAdapter.companyAdapter.decode(it) },
      cursor.getLong(5)?.let { DbLeadFiltersAdapter.originAdapter.decode(it) },
      cursor.getLong(6)?.let { DbLeadFiltersAdapter.sub_originAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)
    )
  }

  public fun getFilters(): Query<DbLeadFilters> = getFilters() { steps, type, agency, user, company, origin, sub_origin, dateStart, dateEnd, categories ->
    DbLeadFilters(
      steps,
      type,
      agency,
      user,
      company,
      origin,
      sub_origin,
      dateStart,
      dateEnd,
      categories
    )
  }

  /**
   * COUNT(*) always returns exactly one row, so the assertion holds even on an empty table.
   */
  public fun count(): Query<Long> = Query(2120858304, arrayOf("DbLeadFilters"), driver, "DbLeadFilters.sq",
      "count", "SELECT COUNT(*) FROM DbLeadFilters") { cursor ->
    cursor.getLong(0)!!
  }
}
