/*
 * Reads and writes rows of the DbProductComment table, where each row holds the text fields of one
 * comment tied to a product and optionally to an area or a service. Read methods return Query
 * objects whose execute runs the SELECT and whose row mapper turns cursor columns into a
 * caller-chosen type, by default DbProductComment. Int columns pass through the adapter's encode
 * on write and decode on read, so values are bound and read as Long. Listeners attach under the
 * table name "DbProductComment", so a write that notifies that name makes live queries run again.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductCommentQueries(
  driver: SqlDriver,
  internal val DbProductCommentAdapter: DbProductComment.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns by position 0 to 9 from SELECT *, so it relies on the table's columns
   * being in the order id, product_id, area_id, service_id, culture, title, subtitle, hook,
   * comment, comment_full. The !! on id and product_id means a NULL in either column throws a
   * NullPointerException. The nullable columns are decoded only when present.
   */
  public fun <T : Any> getCommentByProductId(productId: Int, mapper: (
    id: Int,
    product_id: Int,
    area_id: Int?,
    service_id: Int?,
    culture: String?,
    title: String?,
    subtitle: String?,
    hook: String?,
    comment: String?,
    comment_full: String?,
  ) -> T): Query<T> = GetCommentByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductCommentAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbProductCommentAdapter.product_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getLong(2)?.let { DbProductCommentAdapter.area_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductCommentAdapter.service_idAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  /**
   * Builds a DbProductComment from each row by passing the ten decoded columns straight through in
   * the same order.
   */
  public fun getCommentByProductId(productId: Int): Query<DbProductComment> =
      getCommentByProductId(productId) { id, product_id_, area_id, service_id, culture, title,
      subtitle, hook, comment, comment_full ->
    DbProductComment(
      id,
      product_id_,
      area_id,
      service_id,
      culture,
      title,
      subtitle,
      hook,
      comment,
      comment_full
    )
  }

  /**
   * The caller's mapper and this instance go to the closure passed as the row mapper, which the
   * query then applies to each cursor row.
   */
  @Suppress("UNCHECKED_CAST")
  public fun <T : Any> getCommentListByProductIdAndAreaId(
    productId: Int,
    areaId: Int?,
    mapper: (
      id: Int,
      product_id: Int,
      area_id: Int?,
      service_id: Int?,
      culture: String?,
      title: String?,
      subtitle: String?,
      hook: String?,
      comment: String?,
      comment_full: String?,
    ) -> T,
  ): Query<T> = GetCommentListByProductIdAndAreaIdQuery(productId, areaId,
      DbProductCommentQueriesGetCommentListByProductIdAndAreaIdClosure(mapper, this))

  /**
   * Same lookup as the generic overload, using a mapper that yields DbProductComment.
   */
  public fun getCommentListByProductIdAndAreaId(productId: Int, areaId: Int?):
      Query<DbProductComment> = getCommentListByProductIdAndAreaId(productId, areaId,
      DbProductCommentQueriesGetCommentListByProductIdAndAreaIdClosure2)

  /**
   * Mirrors the area lookup but filters on service_id, and passes the mapper and this instance to
   * the closure in the same way.
   */
  @Suppress("UNCHECKED_CAST")
  public fun <T : Any> getCommentListByProductIdAndServiceId(
    productId: Int,
    serviceId: Int?,
    mapper: (
      id: Int,
      product_id: Int,
      area_id: Int?,
      service_id: Int?,
      culture: String?,
      title: String?,
      subtitle: String?,
      hook: String?,
      comment: String?,
      comment_full: String?,
    ) -> T,
  ): Query<T> = GetCommentListByProductIdAndServiceIdQuery(productId, serviceId,
      DbProductCommentQueriesGetCommentListByProductIdAndServiceIdClosure(mapper, this))

  public fun getCommentListByProductIdAndServiceId(productId: Int, serviceId: Int?):
      Query<DbProductComment> = getCommentListByProductIdAndServiceId(productId, serviceId,
      DbProductCommentQueriesGetCommentListByProductIdAndServiceIdClosure2)

  /**
   * In SQLite, INSERT OR REPLACE deletes an existing row that conflicts on a unique key such as id
   * and then inserts the new one. Saving a comment with an id already stored therefore replaces
   * every field of the old row.
   */
  public fun insertOrReplace(DbProductComment: DbProductComment): Unit {
    driver.execute(91477740,
        """
    |INSERT OR REPLACE INTO DbProductComment (id, product_id, area_id, service_id, culture, title, subtitle, hook, comment, comment_full)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 10) {
      // Bind positions are zero-based and follow the order of the ? placeholders. A null area_id
      // or service_id binds SQL NULL.
      bindLong(0, DbProductCommentAdapter.idAdapter.encode(DbProductComment.id))
      bindLong(1, DbProductCommentAdapter.product_idAdapter.encode(DbProductComment.product_id))
      bindLong(2,
          DbProductComment.area_id?.let { DbProductCommentAdapter.area_idAdapter.encode(it) })
      bindLong(3,
          DbProductComment.service_id?.let { DbProductCommentAdapter.service_idAdapter.encode(it) })
      bindString(4, DbProductComment.culture)
      bindString(5, DbProductComment.title)
      bindString(6, DbProductComment.subtitle)
      bindString(7, DbProductComment.hook)
      bindString(8, DbProductComment.comment)
      bindString(9, DbProductComment.comment_full)
    }
    notifyQueries(91477740, DbProductCommentQueriesInsertOrReplaceClosure2)
  }

  /**
   * In SQLite, INSERT OR IGNORE keeps the existing row when the new one would break a unique key,
   * so the incoming comment is dropped without an error.
   */
  public fun insertOrIgnore(DbProductComment: DbProductComment): Unit {
    driver.execute(1271100058,
        """
    |INSERT OR IGNORE INTO DbProductComment (id, product_id, area_id, service_id, culture, title, subtitle, hook, comment, comment_full)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 10) {
      bindLong(0, DbProductCommentAdapter.idAdapter.encode(DbProductComment.id))
      bindLong(1, DbProductCommentAdapter.product_idAdapter.encode(DbProductComment.product_id))
      bindLong(2,
          DbProductComment.area_id?.let { DbProductCommentAdapter.area_idAdapter.encode(it) })
      bindLong(3,
          DbProductComment.service_id?.let { DbProductCommentAdapter.service_idAdapter.encode(it) })
      bindString(4, DbProductComment.culture)
      bindString(5, DbProductComment.title)
      bindString(6, DbProductComment.subtitle)
      bindString(7, DbProductComment.hook)
      bindString(8, DbProductComment.comment)
      bindString(9, DbProductComment.comment_full)
    }
    notifyQueries(1271100058, DbProductCommentQueriesInsertOrIgnoreClosure2)
  }

  /**
   * Removes every row for the product, including the ones tied to an area or a service, not just
   * the general comment.
   */
  public fun deleteCommentByProductId(productId: Int): Unit {
    driver.execute(-651932373,
        """
    |DELETE FROM DbProductComment
    |WHERE product_id = ?
    """.trimMargin(), 1) {
      bindLong(0, DbProductCommentAdapter.product_idAdapter.encode(productId))
    }
    // Emits the table name so that queries listening on "DbProductComment" run again and stop
    // showing the deleted rows.
    notifyQueries(-651932373) { emit ->
      emit("DbProductComment")
    }
  }

  /**
   * A query for the one general comment of a product, matching only rows where both area_id and
   * service_id are NULL.
   */
  private inner class GetCommentByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the table name, so any notified write to DbProductComment invalidates this
     * query, whatever product it touched.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("DbProductComment", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductComment", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1272768194,
        """
    |SELECT *
    |FROM DbProductComment
    |WHERE product_id = ? AND area_id IS NULL AND service_id IS NULL
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductCommentAdapter.product_idAdapter.encode(productId))
    }

    public override fun toString(): String = "DbProductComment.sq:getCommentByProductId"
  }

  private inner class GetCommentListByProductIdAndAreaIdQuery<out T : Any>(
    public val productId: Int,
    public val areaId: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("DbProductComment", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductComment", listener = listener)
    }

    /**
     * The SQL text changes with areaId, because "area_id = NULL" never matches in SQL. With
     * productId 5 and areaId null it runs "area_id IS ?" with 5 and NULL bound. With areaId 3 it
     * runs "area_id = ?" with 5 and 3 bound. No identifier is passed here, unlike the fixed-text
     * statements.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT *
    |FROM DbProductComment
    |WHERE product_id = ? AND area_id ${ if (areaId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, DbProductCommentAdapter.product_idAdapter.encode(productId))
      // Binds NULL when areaId is null, which pairs with the IS form chosen above.
      bindLong(1, areaId?.let { DbProductCommentAdapter.area_idAdapter.encode(it) })
    }

    public override fun toString(): String = "DbProductComment.sq:getCommentListByProductIdAndAreaId"
  }

  private inner class GetCommentListByProductIdAndServiceIdQuery<out T : Any>(
    public val productId: Int,
    public val serviceId: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("DbProductComment", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductComment", listener = listener)
    }

    /**
     * Uses the same IS-or-= choice as the area query, applied to service_id. With serviceId null
     * it matches rows whose service_id is NULL, whatever their area_id.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT *
    |FROM DbProductComment
    |WHERE product_id = ? AND service_id ${ if (serviceId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, DbProductCommentAdapter.product_idAdapter.encode(productId))
      bindLong(1, serviceId?.let { DbProductCommentAdapter.service_idAdapter.encode(it) })
    }

    /**
     * This text identifies the query in logs and debugging output.
     */
    public override fun toString(): String =
        "DbProductComment.sq:getCommentListByProductIdAndServiceId"
  }
}
