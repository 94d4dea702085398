/*
 * Runs typed reads and writes against the DbCatalogField table through an SQLDelight driver. Reads
 * return Query objects that run their SQL only when executed, and subscribe listeners under the
 * "DbCatalogField" table key. Writes run at once, then call notifyQueries with that same key so
 * listening queries re-run. The id column is stored as a Long and converted through idAdapter in
 * both directions. A null lang is matched with IS, because `= NULL` never matches in SQL.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class DbCatalogFieldQueries(
  driver: SqlDriver,
  private val DbCatalogFieldAdapter: DbCatalogField.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper receives the columns in SELECT * order; a NULL id column makes the `!!` throw.
   */
  public fun <T : Any> getFieldById(
    id: Int,
    lang: String?,
    mapper: (
      id: Int,
      lang: String?,
      table_label: String?,
      name: String?,
      tip: String?,
    ) -> T
  ): Query<T> = GetFieldByIdQuery(id, lang) { cursor ->
    mapper(
      DbCatalogFieldAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Uses the generic overload with a mapper that builds a DbCatalogField row object.
   */
  public fun getFieldById(id: Int, lang: String?): Query<DbCatalogField> = getFieldById(id, lang)
      { id_, lang_, table_label, name, tip ->
    DbCatalogField(id_, lang_, table_label, name, tip)
  }

  public fun <T : Any> getAllFields(lang: String?, mapper: (
    id: Int,
    lang: String?,
    table_label: String?,
    name: String?,
    tip: String?,
  ) -> T): Query<T> = GetAllFieldsQuery(lang) { cursor ->
    mapper(
      DbCatalogFieldAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  public fun getAllFields(lang: String?): Query<DbCatalogField> = getAllFields(lang) { id, lang_,
      table_label, name, tip ->
    DbCatalogField(id, lang_, table_label, name, tip)
  }

  /**
   * In SQLite, INSERT OR REPLACE deletes any row that conflicts on a unique constraint, then
   * inserts this one.
   */
  public fun insertOrReplace(DbCatalogField: DbCatalogField) {
    driver.execute(-174403109,
        """
        |INSERT OR REPLACE INTO DbCatalogField (id, lang, table_label, name, tip)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(0, DbCatalogFieldAdapter.idAdapter.encode(DbCatalogField.id))
          bindString(1, DbCatalogField.lang)
          bindString(2, DbCatalogField.table_label)
          bindString(3, DbCatalogField.name)
          bindString(4, DbCatalogField.tip)
        }
    // Without this call, live queries on the table would keep showing stale rows.
    notifyQueries(-174403109) { emit ->
      emit("DbCatalogField")
    }
  }

  public fun deleteByLang(lang: String?) {
    // The identifier is null because the SQL text changes with lang, so one cached statement
    // cannot serve both forms. For example, a null lang gives `WHERE lang IS ?` bound to NULL,
    // which matches rows whose lang is NULL.
    driver.execute(null, """
        |DELETE FROM DbCatalogField
        |WHERE lang ${ if (lang == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindString(0, lang)
        }
    notifyQueries(792593933) { emit ->
      emit("DbCatalogField")
    }
  }

  private inner class GetAllFieldsQuery<out T : Any>(
    public val lang: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbCatalogField", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCatalogField", listener = listener)
    }

    /**
     * Runs every time results are requested and reads nothing cached, so each run sees the current
     * table.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM DbCatalogField
    |WHERE lang ${ if (lang == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, lang)
    }

    override fun toString(): String = "DbCatalogField.sq:getAllFields"
  }

  private inner class GetFieldByIdQuery<out T : Any>(
    public val id: Int,
    public val lang: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbCatalogField", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCatalogField", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM DbCatalogField
    |WHERE id= ? AND lang ${ if (lang == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      // Binds the id in the column's stored Long form, matching how insertOrReplace writes it.
      bindLong(0, DbCatalogFieldAdapter.idAdapter.encode(id))
      bindString(1, lang)
    }

    override fun toString(): String = "DbCatalogField.sq:getFieldById"
  }
}
