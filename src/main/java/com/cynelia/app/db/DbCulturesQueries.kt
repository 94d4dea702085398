/*
 * Stores culture rows (culture, locale, language, name, region) and answers three lookups on them
 * through an SqlDriver. Writes go through insertOrReplace and clear, and each notifies the
 * DbCultures table. The three read queries all listen on that table, so any write makes a live
 * read run again. Every selected column is read with !!, so a NULL in one of them throws when its
 * row is mapped.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Cultures: culture is the one described, locale the one its name is written in.
 */
public class DbCulturesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The table has no key; the caller clears it before saving a new set.
   */
  public fun insertOrReplace(culture: DbCultures) {
    // Binds the five columns in list order; no adapter is needed since every column is a String.
    driver.execute(-2105239545, """
        |INSERT OR REPLACE INTO DbCultures (culture, locale, language, name, region)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindString(0, culture.culture)
      bindString(1, culture.locale)
      bindString(2, culture.language)
      bindString(3, culture.name)
      bindString(4, culture.region)
    }
    notifyQueries(-2105239545) { emit ->
      emit("DbCultures")
    }
  }

  /**
   * Deletes every row and notifies listeners, which then see an empty table until the new set is
   * inserted. Running clear and the inserts in one transaction holds the notices until commit, so
   * listeners are told once, after the new set is in place.
   */
  public fun clear() {
    driver.execute(1362245756, "DELETE FROM DbCultures", 0)
    notifyQueries(1362245756) { emit ->
      emit("DbCultures")
    }
  }

  /**
   * Display name of a language in the given culture.
   */
  public fun getLanguage(lang: String, culture: String): Query<String> = GetLanguageQuery(lang, culture) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Every culture with its name as shown in the given locale.
   */
  public fun getAllLanguages(locale: String): Query<GetAllLanguages> = GetAllLanguagesQuery(locale) { cursor ->
    GetAllLanguages(cursor.getString(0)!!, cursor.getString(1)!!)
  }

  /**
   * Returns every row whose locale matches. One locale yields one row per culture described in it,
   * not a single row.
   */
  public fun <T : Any> getCultureByLocale(locale: String, mapper: (
    culture: String,
    locale: String,
    language: String,
    name: String,
    region: String,
  ) -> T): Query<T> = GetCultureByLocaleQuery(locale) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun getCultureByLocale(locale: String): Query<DbCultures> = getCultureByLocale(locale) { culture, locale, language, name, region ->
    DbCultures(
      culture,
      locale,
      language,
      name,
      region
    )
  }

  private inner class GetLanguageQuery<out T : Any>(
    public val lang: String,
    public val culture: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCultures", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCultures", listener = listener)
    }

    /**
     * The second argument is compared with the locale column, so the name returned is the
     * language's name as written in that locale. With no match the result is empty.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(781497277, """
    |SELECT name
    |FROM DbCultures
    |WHERE language = ? AND locale = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, lang)
      bindString(1, culture)
    }

    override fun toString(): String = "DbCultures.sq:getLanguage"
  }

  private inner class GetAllLanguagesQuery<out T : Any>(
    public val locale: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCultures", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCultures", listener = listener)
    }

    /**
     * ORDER BY name uses SQLite's default BINARY collation unless the column declares another.
     * That order compares bytes: uppercase letters sort before lowercase, and accented letters
     * sort after 'z'.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1040570017, """
    |SELECT culture, name
    |FROM DbCultures
    |WHERE locale = ?
    |ORDER BY name
    """.trimMargin(), mapper, 1) {
      bindString(0, locale)
    }

    override fun toString(): String = "DbCultures.sq:getAllLanguages"
  }

  private inner class GetCultureByLocaleQuery<out T : Any>(
    public val locale: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCultures", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCultures", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1887311526, """
    |SELECT *
    |FROM DbCultures
    |WHERE locale = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, locale)
    }

    override fun toString(): String = "DbCultures.sq:getCultureByLocale"
  }
}
