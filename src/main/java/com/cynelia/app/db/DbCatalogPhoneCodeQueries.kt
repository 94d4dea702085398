/*
 * Keeps a table that links country keys to numeric dialling codes, and looks it up in both
 * directions. The code column is a Long in SQLite and crosses codeAdapter on every read and write,
 * while country is plain text. Every Query returned here listens on DbCatalogPhoneCode alone.
 * clear and insertOrReplace notify that table, so open lookups re-run after a write.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Dialling codes keyed by country.
 */
public class DbCatalogPhoneCodeQueries(
  driver: SqlDriver,
  private val DbCatalogPhoneCodeAdapter: DbCatalogPhoneCode.Adapter,
) : TransacterImpl(driver) {
  /**
   * Uses the Query factory because it takes no arguments. The table name array ties it to the
   * notifications from clear and insertOrReplace. Columns are read by position, so country must
   * stay first and code second.
   */
  public fun <T : Any> getAllCountries(mapper: (
    country: String,
    code: Int,
  ) -> T): Query<T> = Query(-1305471237, arrayOf("DbCatalogPhoneCode"), driver, "DbCatalogPhoneCode.sq", "getAllCountries",
      """
      |SELECT *
      |FROM DbCatalogPhoneCode
      |ORDER BY country
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      DbCatalogPhoneCodeAdapter.codeAdapter.decode(cursor.getLong(1)!!)
    )
  }

  public fun getAllCountries(): Query<DbCatalogPhoneCode> = getAllCountries() { country, code ->
    DbCatalogPhoneCode(
      country,
      code
    )
  }

  /**
   * Returns no row for an unknown country. Each matching row yields its code decoded back to Int.
   */
  public fun getCodeByPhoneCountry(country: String): Query<Int> = GetCodeByPhoneCountryQuery(country) { cursor ->
    DbCatalogPhoneCodeAdapter.codeAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Several countries may share one dialling code.
   */
  public fun getCountryByCode(code: Int): Query<String> = GetCountryByCodeQuery(code) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Deletes every row in one statement and notifies once, not once per row.
   */
  public fun clear() {
    driver.execute(827243327, "DELETE FROM DbCatalogPhoneCode", 0)
    notifyQueries(827243327) { emit ->
      emit("DbCatalogPhoneCode")
    }
  }

  /**
   * When a row collides on a unique key, it is replaced rather than raising an error. The code is
   * encoded to Long before binding.
   */
  public fun insertOrReplace(phoneCode: DbCatalogPhoneCode) {
    driver.execute(2090517258, """
        |INSERT OR REPLACE INTO DbCatalogPhoneCode (country, code)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(0, phoneCode.country)
      bindLong(1, DbCatalogPhoneCodeAdapter.codeAdapter.encode(phoneCode.code))
    }
    notifyQueries(2090517258) { emit ->
      emit("DbCatalogPhoneCode")
    }
  }

  private inner class GetCodeByPhoneCountryQuery<out T : Any>(
    public val country: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalogPhoneCode", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalogPhoneCode", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1486703220, """
    |SELECT code
    |FROM DbCatalogPhoneCode
    |WHERE country = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, country)
    }

    override fun toString(): String = "DbCatalogPhoneCode.sq:getCodeByPhoneCountry"
  }

  private inner class GetCountryByCodeQuery<out T : Any>(
    public val code: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalogPhoneCode", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalogPhoneCode", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1793356338, """
    |SELECT country
    |FROM DbCatalogPhoneCode
    |WHERE code = ?
    """.trimMargin(), mapper, 1) {
      // The searched code goes through the same codeAdapter as the writes, so the Long compared in
      // SQL matches the stored form.
      bindLong(0, DbCatalogPhoneCodeAdapter.codeAdapter.encode(code))
    }

    override fun toString(): String = "DbCatalogPhoneCode.sq:getCountryByCode"
  }
}
