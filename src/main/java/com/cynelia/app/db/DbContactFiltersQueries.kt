/*
 * Persists the contact list filter settings in DbContactFilters and reads back one row. clear and
 * insertOrReplace each notify the table, and getFilter listens on it through the table name it
 * gives the Query factory. getFilter orders by rowid descending, so it picks the row with the
 * highest rowid, which is the latest insert. The six Int fields cross adapters to and from Long,
 * the four flags bind as nullable booleans, and the text fields bind as they are.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The saved contact list filter.
 */
public class DbContactFiltersQueries(
  driver: SqlDriver,
  private val DbContactFiltersAdapter: DbContactFilters.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    // Deleting every row makes getFilter return no row until the next insert.
    driver.execute(1020516486, "DELETE FROM DbContactFilters", 0)
    notifyQueries(1020516486) { emit ->
      emit("DbContactFilters")
    }
  }

  /**
   * The table has no key, so callers clear it first to keep a single row.
   */
  public fun insertOrReplace(contactFilters: DbContactFilters) {
    // Fourteen values bind in the order of the column list, so a new column needs its own index
    // and a higher count.
    driver.execute(-645057647, """
        |INSERT OR REPLACE INTO DbContactFilters (activity, email, phone, mobile, extranet, mailing, emailing, magazine, matrimonialStatus, maritalStatus, user, agency, company, brand)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 14) {
      bindString(0, contactFilters.activity)
      // bindBoolean accepts a null flag, so an unset flag is stored as NULL rather than false.
      // getFilter reads it back as null.
      bindBoolean(1, contactFilters.email)
      bindBoolean(2, contactFilters.phone)
      bindBoolean(3, contactFilters.mobile)
      bindBoolean(4, contactFilters.extranet)
      bindString(5, contactFilters.mailing)
      bindString(6, contactFilters.emailing)
      bindString(7, contactFilters.magazine)
      // The six Int fields have no null path on write. On read, getFilter decodes them with !!, so
      // a NULL in any of them throws when the row is mapped.
      bindLong(8, DbContactFiltersAdapter.matrimonialStatusAdapter.encode(contactFilters.matrimonialStatus))
      bindLong(9, DbContactFiltersAdapter.maritalStatusAdapter.encode(contactFilters.maritalStatus))
      bindLong(10, DbContactFiltersAdapter.userAdapter.encode(contactFilters.user))
      bindLong(11, DbContactFiltersAdapter.agencyAdapter.encode(contactFilters.agency))
      bindLong(12, DbContactFiltersAdapter.companyAdapter.encode(contactFilters.company))
      bindLong(13, DbContactFiltersAdapter.brandAdapter.encode(contactFilters.brand))
    }
    notifyQueries(-645057647) { emit ->
      emit("DbContactFilters")
    }
  }

  /**
   * The last row written, or none when nothing is stored.
   */
  public fun <T : Any> getFilter(mapper: (
    activity: String?,
    email: Boolean?,
    phone: Boolean?,
    mobile: Boolean?,
    extranet: Boolean?,
    mailing: String?,
    emailing: String?,
    magazine: String?,
    matrimonialStatus: Int,
    maritalStatus: Int,
    user: Int,
    agency: Int,
    company: Int,
    brand: Int,
  ) -> T): Query<T> = Query(-342864857, arrayOf("DbContactFilters"), driver, "DbContactFilters.sq", "getFilter",
      """
      |SELECT *
      |FROM DbContactFilters
      |ORDER BY rowid DESC
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getBoolean(1),
      cursor.getBoolean(2),
      cursor.getBoolean(3),
      cursor.getBoolean(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      DbContactFiltersAdapter.matrimonialStatusAdapter.decode(cursor.getLong(8)!!),
      DbContactFiltersAdapter.maritalStatusAdapter.decode(cursor.getLong(9)!!),
      DbContactFiltersAdapter.userAdapter.decode(cursor.getLong(10)!!),
      DbContactFiltersAdapter.agencyAdapter.decode(cursor.getLong(11)!!),
      DbContactFiltersAdapter.companyAdapter.decode(cursor.getLong(12)!!),
      DbContactFiltersAdapter.brandAdapter.decode(cursor.getLong(13)!!)
    )
  }

  /**
   * Passes the fourteen columns in table order straight into DbContactFilters.
   */
  public fun getFilter(): Query<DbContactFilters> = getFilter() { activity, email, phone, mobile, extranet, mailing, emailing, magazine, matrimonialStatus, maritalStatus, user, agency, company, brand ->
    DbContactFilters(
      activity,
      email,
      phone,
      mobile,
      extranet,
      mailing,
      emailing,
      magazine,
      matrimonialStatus,
      maritalStatus,
      user,
      agency,
      company,
      brand
    )
  }
}
