/*
 * Stores country names per language in DbCatalogCountry and serves them as observable SQLDelight
 * queries. Reads filter by lang, which binds as text or as NULL. Each read registers a listener on
 * the table, and clearByLanguage and insertOrReplace notify that table after writing, so live
 * results re-run. The typed overloads pass the three cursor columns straight into DbCatalogCountry
 * in table order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Country names per language. No column needs an adapter.
 */
public class DbCatalogCountryQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Column 0 (code) is read with !!, so a row with a NULL code would throw here. lang and name
   * pass through as nullable values.
   */
  public fun <T : Any> getAllCountries(lang: String?, mapper: (
    code: String,
    lang: String?,
    name: String?,
  ) -> T): Query<T> = GetAllCountriesQuery(lang) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)
    )
  }

  public fun getAllCountries(lang: String?): Query<DbCatalogCountry> = getAllCountries(lang) { code, lang, name ->
    DbCatalogCountry(
      code,
      lang,
      name
    )
  }

  public fun <T : Any> getCountryByCode(code: String, lang: String?, mapper: (
    code: String,
    lang: String?,
    name: String?,
  ) -> T): Query<T> = GetCountryByCodeQuery(code, lang) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)
    )
  }

  public fun getCountryByCode(code: String, lang: String?): Query<DbCatalogCountry> = getCountryByCode(code, lang) { code, lang, name ->
    DbCatalogCountry(
      code,
      lang,
      name
    )
  }

  public fun count(): Query<Long> = Query(-303380474, arrayOf("DbCatalogCountry"), driver, "DbCatalogCountry.sq",
      "count", "SELECT COUNT(*) FROM DbCatalogCountry") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A null lang binds SQL NULL, and lang = NULL is never true. So clearByLanguage(null) deletes
   * nothing, and the two reads below return no rows for a null lang.
   */
  public fun clearByLanguage(lang: String?) {
    driver.execute(-775356109, """
        |DELETE FROM DbCatalogCountry
        |WHERE lang = ?
        """.trimMargin(), 1) {
      bindString(0, lang)
    }
    notifyQueries(-775356109) { emit ->
      emit("DbCatalogCountry")
    }
  }

  /**
   * INSERT OR REPLACE drops any row that collides on a unique key of the table and inserts the new
   * one instead of failing. Notification follows the write.
   */
  public fun insertOrReplace(country: DbCatalogCountry) {
    driver.execute(-2134494513, """
        |INSERT OR REPLACE INTO DbCatalogCountry (code, lang, name)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
      bindString(0, country.code)
      bindString(1, country.lang)
      bindString(2, country.name)
    }
    notifyQueries(-2134494513) { emit ->
      emit("DbCatalogCountry")
    }
  }

  private inner class GetAllCountriesQuery<out T : Any>(
    public val lang: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalogCountry", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalogCountry", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1235515712, """
    |SELECT *
    |FROM DbCatalogCountry
    |WHERE lang = ?
    |ORDER BY name
    """.trimMargin(), mapper, 1) {
      // Rows come back ordered by name, and SQLite puts NULL names first in ascending order.
      bindString(0, lang)
    }

    override fun toString(): String = "DbCatalogCountry.sq:getAllCountries"
  }

  private inner class GetCountryByCodeQuery<out T : Any>(
    public val code: String,
    public val lang: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalogCountry", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalogCountry", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-332989683, """
    |SELECT *
    |FROM DbCatalogCountry
    |WHERE code = ? AND lang = ?
    """.trimMargin(), mapper, 2) {
      // code and lang bind in the order of the WHERE clause, and both must match for a row to be
      // returned.
      bindString(0, code)
      bindString(1, lang)
    }

    override fun toString(): String = "DbCatalogCountry.sq:getCountryByCode"
  }
}
