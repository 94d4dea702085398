/*
 * Reads and writes rows of the DbCatalogMedia table through an SqlDriver. Each read comes in two
 * forms: a generic one that hands the seven columns to a caller's mapper, and one that builds
 * DbCatalogMedia from them. Id, width and height go through the adapter's converters between Int
 * and the stored Long, both on binding and on reading. Each write calls notifyQueries with the
 * table name, so live queries that listen on DbCatalogMedia run again.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The adapter passed in must encode and decode the same way, or a row written here reads back
 * different values.
 */
class DbCatalogMediaQueries(
  driver: SqlDriver,
  private val DbCatalogMediaAdapter: DbCatalogMedia.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 6 in SELECT * order, so they must match the table's column
   * order. Every column but logo is unwrapped with !!, so a null there throws; logo stays
   * nullable.
   */
  public fun <T : Any> getAllMedias(mapper: (
    id: Int,
    name: String,
    content: String,
    width: Int,
    height: Int,
    method: String,
    logo: String?,
  ) -> T): Query<T> = Query(4_281_313, arrayOf("DbCatalogMedia"), driver, "DbCatalogMedia.sq",
      "getAllMedias", """
  |SELECT *
  |FROM DbCatalogMedia
  """.trimMargin()) { cursor ->
    mapper(
      DbCatalogMediaAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      DbCatalogMediaAdapter.widthAdapter.decode(cursor.getLong(3)!!),
      DbCatalogMediaAdapter.heightAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)
    )
  }

  public fun getAllMedias(): Query<DbCatalogMedia> = getAllMedias { id, name, content, width,
      height, method, logo ->
    DbCatalogMedia(
      id,
      name,
      content,
      width,
      height,
      method,
      logo
    )
  }

  /**
   * The returned Query holds only the filter value and the mapper; the SQL runs each time the
   * query is executed.
   */
  public fun <T : Any> getMediaByMethod(method: String, mapper: (
    id: Int,
    name: String,
    content: String,
    width: Int,
    height: Int,
    method: String,
    logo: String?,
  ) -> T): Query<T> = GetMediaByMethodQuery(method) { cursor ->
    mapper(
      DbCatalogMediaAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      DbCatalogMediaAdapter.widthAdapter.decode(cursor.getLong(3)!!),
      DbCatalogMediaAdapter.heightAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)
    )
  }

  public fun getMediaByMethod(method: String): Query<DbCatalogMedia> = getMediaByMethod(method) {
      // The row's column is named method_ so that it does not shadow the function's method
      // parameter.
      id, name, content, width, height, method_, logo ->
    DbCatalogMedia(
      id,
      name,
      content,
      width,
      height,
      method_,
      logo
    )
  }

  public fun <T : Any> getMediaById(id: Int, mapper: (
    id: Int,
    name: String,
    content: String,
    width: Int,
    height: Int,
    method: String,
    logo: String?,
  ) -> T): Query<T> = GetMediaByIdQuery(id) { cursor ->
    mapper(
      DbCatalogMediaAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      DbCatalogMediaAdapter.widthAdapter.decode(cursor.getLong(3)!!),
      DbCatalogMediaAdapter.heightAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)
    )
  }

  /**
   * The row's column is named id_ so that it does not shadow the id parameter being searched for.
   */
  public fun getMediaById(id: Int): Query<DbCatalogMedia> = getMediaById(id) { id_, name, content,
      width, height, method, logo ->
    DbCatalogMedia(
      id_,
      name,
      content,
      width,
      height,
      method,
      logo
    )
  }

  /**
   * INSERT OR REPLACE replaces a row that conflicts with a constraint instead of failing. Bind
   * indexes are zero-based and follow the column list order.
   */
  public fun insertOrReplace(DbCatalogMedia: DbCatalogMedia) {
    driver.execute(1_302_935_217,
        """INSERT OR REPLACE INTO DbCatalogMedia (id, name, content, width, height, method, logo)
    |VALUES (?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 7) {
          bindLong(0, DbCatalogMediaAdapter.idAdapter.encode(DbCatalogMedia.id))
          bindString(1, DbCatalogMedia.name)
          bindString(2, DbCatalogMedia.content)
          bindLong(3, DbCatalogMediaAdapter.widthAdapter.encode(DbCatalogMedia.width))
          bindLong(4, DbCatalogMediaAdapter.heightAdapter.encode(DbCatalogMedia.height))
          bindString(5, DbCatalogMedia.method)
          bindString(6, DbCatalogMedia.logo)
        }
    // Notification runs after the write, so listeners that query again see the new row.
    notifyQueries(1_302_935_217) { emit ->
      emit("DbCatalogMedia")
    }
  }

  public fun clear() {
    // Removes every row; the statement has no placeholders, so the parameter count is zero.
    driver.execute(1_684_226_982, """DELETE FROM DbCatalogMedia""", 0)
    notifyQueries(1_684_226_982) { emit ->
      emit("DbCatalogMedia")
    }
  }

  /**
   * As an inner class it reaches the outer driver and adapter. Listeners are keyed on the table
   * name, so any write to DbCatalogMedia re-runs this query, whatever method value it filters on.
   */
  private inner class GetMediaByMethodQuery<out T : Any>(
    public val method: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbCatalogMedia", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCatalogMedia", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_381_488_275,
        """
    |SELECT *
    |FROM DbCatalogMedia
    |WHERE method= ?
    """.trimMargin(), mapper, 1) {
      bindString(0, method)
    }

    override fun toString(): String = "DbCatalogMedia.sq:getMediaByMethod"
  }

  private inner class GetMediaByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbCatalogMedia", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCatalogMedia", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_533_244_505,
        """
    |SELECT *
    |FROM DbCatalogMedia
    |WHERE id= ?
    """.trimMargin(), mapper, 1) {
      // The id is encoded with the same adapter that insertOrReplace uses, so the bound Long
      // matches the stored value.
      bindLong(0, DbCatalogMediaAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbCatalogMedia.sq:getMediaById"
  }
}
