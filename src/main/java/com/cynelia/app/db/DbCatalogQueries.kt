/*
 * Reads and writes rows of the DbCatalog table, which holds per-language labels keyed by property
 * name and either a name or an integer id. Each read method builds a private inner Query subclass
 * that keeps its bound arguments and a cursor mapper; the SQL runs only when the Query is
 * executed, at which point execute() binds the arguments and hands each cursor row to the mapper.
 * Every read query registers its listeners on the driver under the table key "DbCatalog", and both
 * write methods call notifyQueries with that same key, so observers of any read are told to re-run
 * after an insert or delete. The id column travels as a Long in SQL and as an Int in Kotlin,
 * converted in both directions through DbCatalogAdapter.idAdapter.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl so callers can group these writes in a transaction through the same
 * driver; the adapter is held for the id conversion used by the id-keyed queries and by
 * insertOrReplace.
 */
public class DbCatalogQueries(
  driver: SqlDriver,
  internal val DbCatalogAdapter: DbCatalog.Adapter,
) : TransacterImpl(driver) {
  /**
   * Looks up the label by its own name, so it returns the name column itself when a row matches;
   * the !! holds because the mapper reads the name column, and a row cannot match name = ? with a
   * NULL name.
   */
  public fun getLabel(
    propertyName: String,
    name: String,
    lang: String,
  ): Query<String> = GetLabelQuery(propertyName, name, lang) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * name_plurial is nullable, so the mapper receives null for a row stored without a plural.
   */
  public fun <T : Any> getLabelPlural(
    propertyName: String,
    name: String,
    lang: String,
    mapper: (name_plurial: String?) -> T,
  ): Query<T> = GetLabelPluralQuery(propertyName, name, lang) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Convenience form that wraps the nullable plural in a GetLabelPlural holder, so a null plural
   * still yields a non-null row object.
   */
  public fun getLabelPlural(
    propertyName: String,
    name: String,
    lang: String,
  ): Query<GetLabelPlural> = getLabelPlural(propertyName, name, lang) { name_plurial ->
    GetLabelPlural(
      name_plurial
    )
  }

  /**
   * Same lookup as getLabel but keyed by the integer id, which GetLabelIdQuery encodes to a Long
   * before binding.
   */
  public fun getLabelId(
    propertyName: String,
    id: Int,
    lang: String,
  ): Query<String> = GetLabelIdQuery(propertyName, id, lang) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * As in getLabelPlural, a row without a plural gives the mapper null.
   */
  public fun <T : Any> getLabelIdPlural(
    propertyName: String,
    id: Int,
    lang: String,
    mapper: (name_plurial: String?) -> T,
  ): Query<T> = GetLabelIdPluralQuery(propertyName, id, lang) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the possibly-null plural in GetLabelIdPlural so the Query's element type stays non-null.
   */
  public fun getLabelIdPlural(
    propertyName: String,
    id: Int,
    lang: String,
  ): Query<GetLabelIdPlural> = getLabelIdPlural(propertyName, id, lang) { name_plurial ->
    GetLabelIdPlural(
      name_plurial
    )
  }

  /**
   * Returns name_value for the row with this property, id and language; the mapper receives null
   * when that column is empty.
   */
  public fun <T : Any> getValue(
    propertyName: String,
    id: Int,
    lang: String,
    mapper: (name_value: String?) -> T,
  ): Query<T> = GetValueQuery(propertyName, id, lang) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the possibly-null name_value in a GetValue holder.
   */
  public fun getValue(
    propertyName: String,
    id: Int,
    lang: String,
  ): Query<GetValue> = getValue(propertyName, id, lang) { name_value ->
    GetValue(
      name_value
    )
  }

  /**
   * Only the id is decoded through DbCatalogAdapter; the id lists and countries are plain text
   * and may be null.
   */
  public fun <T : Any> getLabelsByProperty(
    propertyName: String,
    lang: String,
    mapper: (
      id: Int,
      name: String,
      name_value: String?,
      typeIds: String?,
      categoryIds: String?,
      stepId: String?,
      countries: String?,
      countries_not: String?,
    ) -> T,
  ): Query<T> = GetLabelsByPropertyQuery(propertyName, lang) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { DbCatalogAdapter.idAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  /**
   * Passes the eight mapped columns straight into GetLabelsByProperty in the same order the SELECT
   * lists them.
   */
  public fun getLabelsByProperty(propertyName: String, lang: String): Query<GetLabelsByProperty> =
      getLabelsByProperty(propertyName, lang) { id, name, name_value, typeIds, categoryIds, stepId, countries, countries_not ->
    GetLabelsByProperty(
      id,
      name,
      name_value,
      typeIds,
      categoryIds,
      stepId,
      countries,
      countries_not
    )
  }

  /**
   * A null nameValue selects rows whose name_value is NULL rather than matching nothing; see
   * GetLabelsByPropertyAndValueQuery. Unlike getLabelsByProperty, the countries columns are not
   * selected.
   */
  public fun <T : Any> getLabelsByPropertyAndValue(
    propertyName: String,
    nameValue: String?,
    lang: String,
    mapper: (
      id: Int,
      name: String,
      name_value: String?,
      typeIds: String?,
      categoryIds: String?,
      stepId: String?,
    ) -> T,
  ): Query<T> = GetLabelsByPropertyAndValueQuery(propertyName, nameValue, lang) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { DbCatalogAdapter.idAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Packs the six mapped columns into GetLabelsByPropertyAndValue in SELECT order.
   */
  public fun getLabelsByPropertyAndValue(
    propertyName: String,
    nameValue: String?,
    lang: String,
  ): Query<GetLabelsByPropertyAndValue> = getLabelsByPropertyAndValue(propertyName, nameValue, lang) { id, name, name_value, typeIds, categoryIds, stepId ->
    GetLabelsByPropertyAndValue(
      id,
      name,
      name_value,
      typeIds,
      categoryIds,
      stepId
    )
  }

  /**
   * Reverse of getLabel: finds the id for a label name. The stored Long is decoded back to Int
   * through idAdapter, the inverse of the encode used when binding ids.
   */
  public fun getIdByName(
    propertyName: String,
    name: String,
    lang: String,
  ): Query<Int> = GetIdByNameQuery(propertyName, name, lang) { cursor ->
    cursor.getLong(0)!!.let { DbCatalogAdapter.idAdapter.decode(it) }
  }

  /**
   * Reads every column by position from a SELECT *, so positions 0 to 10 assume the table's
   * columns come back in the order insertOrReplace lists them: property_name, id, lang, name, then
   * the seven nullable text columns.
   */
  public fun <T : Any> getLabelsByLanguage(language: String, mapper: (
    property_name: String,
    id: Int,
    lang: String,
    name: String,
    name_plurial: String?,
    name_value: String?,
    typeIds: String?,
    categoryIds: String?,
    stepId: String?,
    countries: String?,
    countries_not: String?,
  ) -> T): Query<T> = GetLabelsByLanguageQuery(language) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.let { DbCatalogAdapter.idAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  /**
   * Rebuilds full DbCatalog rows, making this the read-side mirror of insertOrReplace for one
   * language.
   */
  public fun getLabelsByLanguage(language: String): Query<DbCatalog> = getLabelsByLanguage(language) { property_name, id, lang_, name, name_plurial, name_value, typeIds, categoryIds, stepId, countries, countries_not ->
    DbCatalog(
      property_name,
      id,
      lang_,
      name,
      name_plurial,
      name_value,
      typeIds,
      categoryIds,
      stepId,
      countries,
      countries_not
    )
  }

  /**
   * Counts all rows in every language; the Query watches "DbCatalog", so an observer of the count
   * is notified after each insert or delete.
   */
  public fun count(): Query<Long> = Query(1819394486, arrayOf("DbCatalog"), driver, "DbCatalog.sq",
      "count", "SELECT COUNT(*) FROM DbCatalog") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Writes one full row; under SQLite's INSERT OR REPLACE, a row that collides with an existing
   * unique key is removed and replaced, so re-inserting the same key updates it instead of
   * failing.
   */
  public fun insertOrReplace(DbCatalog: DbCatalog) {
    // The final argument 11 is the parameter count and must match both the eleven placeholders and
    // the bind calls below.
    driver.execute(-555429761, """
        |INSERT OR REPLACE INTO DbCatalog (property_name, id, lang, name, name_plurial, name_value, typeIds, categoryIds, stepId, countries, countries_not)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
          bindString(0, DbCatalog.property_name)
          // The Int id is encoded to the Long stored in SQL; the read queries decode it with the
          // same adapter.
          bindLong(1, DbCatalogAdapter.idAdapter.encode(DbCatalog.id))
          bindString(2, DbCatalog.lang)
          bindString(3, DbCatalog.name)
          // The plural and value columns are nullable; binding a null string stores SQL NULL.
          bindString(4, DbCatalog.name_plurial)
          bindString(5, DbCatalog.name_value)
          // The id lists are stored as the text they arrive in.
          bindString(6, DbCatalog.typeIds)
          bindString(7, DbCatalog.categoryIds)
          // stepId, countries and countries_not stay NULL when absent.
          bindString(8, DbCatalog.stepId)
          bindString(9, DbCatalog.countries)
          bindString(10, DbCatalog.countries_not)
        }
    // Runs after the statement so listeners re-query only once the row is written; the emitted key
    // matches the one each read query listens on.
    notifyQueries(-555429761) { emit ->
      emit("DbCatalog")
    }
  }

  /**
   * Removes every row for one property in one language, across all ids and names; other languages
   * of the same property are untouched.
   */
  public fun delete_by_property(property: String, lang: String) {
    // Two placeholders, so the count passed is 2 and the binds use indices 0 and 1.
    driver.execute(-1744255262, """
        |DELETE FROM DbCatalog
        |WHERE property_name = ? AND lang = ?
        """.trimMargin(), 2) {
          bindString(0, property)
          bindString(1, lang)
        }
    // Notifies the same "DbCatalog" listeners as insertOrReplace, so live reads drop the deleted
    // rows.
    notifyQueries(-1744255262) { emit ->
      emit("DbCatalog")
    }
  }

  /**
   * Inner class so it can reach the outer driver; its public fields are the arguments bound on
   * every execution, and the mapper given here turns each cursor row into T.
   */
  private inner class GetLabelQuery<out T : Any>(
    public val propertyName: String,
    public val name: String,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so a write to DbCatalog wakes this query whichever row
     * changed.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    /**
     * trimMargin strips the leading "|" margins before the SQL reaches the driver; the integer is
     * the driver's identifier for this statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1424531255, """
    |SELECT name
    |FROM DbCatalog
    |WHERE property_name = ? AND name = ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          // Bind indices are zero-based and follow the order of the ? placeholders: property_name,
          // name, lang.
          bindString(0, propertyName)
          bindString(1, name)
          bindString(2, lang)
        }

    /**
     * Names the source file and query, which identifies this Query when it is printed or logged.
     */
    override fun toString(): String = "DbCatalog.sq:getLabel"
  }

  /**
   * Same shape as GetLabelQuery but selects name_plurial, which may be NULL.
   */
  private inner class GetLabelPluralQuery<out T : Any>(
    public val propertyName: String,
    public val name: String,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-237462117, """
    |SELECT name_plurial
    |FROM DbCatalog
    |WHERE property_name = ? AND name = ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          bindString(0, propertyName)
          bindString(1, name)
          bindString(2, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getLabelPlural"
  }

  /**
   * Keyed by id instead of name, so the id must go through idAdapter before binding.
   */
  private inner class GetLabelIdQuery<out T : Any>(
    public val propertyName: String,
    public val id: Int,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1120029006, """
    |SELECT name
    |FROM DbCatalog
    |WHERE property_name = ? AND id = ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          bindString(0, propertyName)
          // Encoding here matches the encode in insertOrReplace, so an id written as Int finds its
          // row.
          bindLong(1, DbCatalogAdapter.idAdapter.encode(id))
          bindString(2, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getLabelId"
  }

  /**
   * Same key as GetLabelIdQuery but selects the nullable plural column.
   */
  private inner class GetLabelIdPluralQuery<out T : Any>(
    public val propertyName: String,
    public val id: Int,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(543091926, """
    |SELECT name_plurial
    |FROM DbCatalog
    |WHERE property_name = ? AND id = ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          bindString(0, propertyName)
          // Same id encoding as the other id-keyed queries.
          bindLong(1, DbCatalogAdapter.idAdapter.encode(id))
          bindString(2, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getLabelIdPlural"
  }

  /**
   * Same key as GetLabelIdQuery but selects the nullable name_value column.
   */
  private inner class GetValueQuery<out T : Any>(
    public val propertyName: String,
    public val id: Int,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1433776564, """
    |SELECT name_value
    |FROM DbCatalog
    |WHERE property_name = ? AND id = ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          bindString(0, propertyName)
          // Same id encoding as the other id-keyed queries.
          bindLong(1, DbCatalogAdapter.idAdapter.encode(id))
          bindString(2, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getValue"
  }

  /**
   * Has only two arguments and can therefore return many rows, one per id of the property in that
   * language.
   */
  private inner class GetLabelsByPropertyQuery<out T : Any>(
    public val propertyName: String,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1046169464, """
    |SELECT id,name,name_value,typeIds,categoryIds,stepId,countries,countries_not
    |FROM DbCatalog
    |WHERE property_name = ? AND lang = ?
    """.trimMargin(), mapper, 2) {
          // Two placeholders, matching the count 2 passed to executeQuery.
          bindString(0, propertyName)
          bindString(1, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getLabelsByProperty"
  }

  /**
   * nameValue is nullable, which is why execute builds its SQL text per call.
   */
  private inner class GetLabelsByPropertyAndValueQuery<out T : Any>(
    public val propertyName: String,
    public val nameValue: String?,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    // The SQL text depends on whether nameValue is null (IS vs =), so the statement is not cached
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT id,name,name_value,typeIds,categoryIds,stepId
    |FROM DbCatalog
    |WHERE property_name = ? AND name_value ${if (nameValue == null) "IS" else "="} ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          bindString(0, propertyName)
          // With nameValue null, the SQL reads "name_value IS ?" bound to NULL, which matches NULL
          // rows; "= NULL" would match none, because SQL equality with NULL is never true.
          bindString(1, nameValue)
          bindString(2, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getLabelsByPropertyAndValue"
  }

  /**
   * Same WHERE clause as GetLabelQuery, but returns the id column.
   */
  private inner class GetIdByNameQuery<out T : Any>(
    public val propertyName: String,
    public val name: String,
    public val lang: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(469353818, """
    |SELECT id
    |FROM DbCatalog
    |WHERE property_name = ? AND name = ? AND lang = ?
    """.trimMargin(), mapper, 3) {
          // Binds propertyName, name and lang in placeholder order.
          bindString(0, propertyName)
          bindString(1, name)
          bindString(2, lang)
        }

    override fun toString(): String = "DbCatalog.sq:getIdByName"
  }

  /**
   * Filters only on language, so it can return rows for every property.
   */
  private inner class GetLabelsByLanguageQuery<out T : Any>(
    public val language: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCatalog", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCatalog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1666617845, """
    |SELECT *
    |FROM DbCatalog
    |WHERE lang = ?
    """.trimMargin(), mapper, 1) {
          // The single placeholder takes the language; the count passed above is 1.
          bindString(0, language)
        }

    override fun toString(): String = "DbCatalog.sq:getLabelsByLanguage"
  }
}
