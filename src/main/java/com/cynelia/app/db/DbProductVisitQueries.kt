/*
 * Reads, upserts and deletes DbProductVisit rows through a SQLDelight driver, converting integer
 * columns with the adapters given at construction. Reads return a Query that decodes cursor rows
 * into a caller mapper, or into DbProductVisit by default. Each write runs its statement and then
 * notifies listeners on the DbProductVisit table, so observed queries re-run after a change.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbProductVisitQueries(
  driver: SqlDriver,
  private val DbProductVisitAdapter: DbProductVisit.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 6, so the mapper's parameter order must follow the table's
   * column order from SELECT *. product_id is asserted non-null, while null integer columns stay
   * null without reaching their adapters.
   */
  public fun <T : Any> getVisitByProductId(productId: Int, mapper: (
    product_id: Int,
    comment: String?,
    contact_id: Int?,
    key_reference: String?,
    key_place_id: Int?,
    signage_id: Int?,
    signage_at: String?
  ) -> T): Query<T> = GetVisitByProductIdQuery(productId) { cursor ->
    mapper(
      DbProductVisitAdapter.product_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbProductVisitAdapter.contact_idAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.let { DbProductVisitAdapter.key_place_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbProductVisitAdapter.signage_idAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  /**
   * Passes each decoded column straight into the DbProductVisit constructor.
   */
  public fun getVisitByProductId(productId: Int): Query<DbProductVisit> =
      getVisitByProductId(productId) { product_id_, comment, contact_id, key_reference, key_place_id, signage_id, signage_at ->
    DbProductVisit(
      product_id_,
      comment,
      contact_id,
      key_reference,
      key_place_id,
      signage_id,
      signage_at
    )
  }

  public fun insertOrReplace(visit: DbProductVisit) {
    // With INSERT OR REPLACE, a row that clashes on a unique or primary key is replaced instead of
    // failing.
    driver.execute(681657536, """
        |INSERT OR REPLACE INTO DbProductVisit (product_id, comment, contact_id, key_reference, key_place_id, signage_id, signage_at)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, DbProductVisitAdapter.product_idAdapter.encode(visit.product_id))
          bindString(1, visit.comment)
          // A null field binds SQL NULL, and the adapter only encodes present values.
          bindLong(2, visit.contact_id?.let { DbProductVisitAdapter.contact_idAdapter.encode(it) })
          bindString(3, visit.key_reference)
          bindLong(4, visit.key_place_id?.let { DbProductVisitAdapter.key_place_idAdapter.encode(it)
              })
          bindLong(5, visit.signage_id?.let { DbProductVisitAdapter.signage_idAdapter.encode(it) })
          bindString(6, visit.signage_at)
        }
    // Notifying after the write means listeners re-query and see the new row.
    notifyQueries(681657536) { emit ->
      emit("DbProductVisit")
    }
  }

  /**
   * A productId with no row deletes nothing but still notifies listeners.
   */
  public fun deleteVisitByProductId(productId: Int) {
    driver.execute(-1991139285, """
        |DELETE
        |FROM DbProductVisit
        |WHERE product_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbProductVisitAdapter.product_idAdapter.encode(productId))
    }
    notifyQueries(-1991139285) { emit ->
      emit("DbProductVisit")
    }
  }

  /**
   * Listeners watch the whole table, so a change to any product re-triggers this query.
   */
  private inner class GetVisitByProductIdQuery<out T : Any>(
    public val productId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbProductVisit", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbProductVisit", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(557686054, """
    |SELECT *
    |FROM DbProductVisit
    |WHERE product_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbProductVisitAdapter.product_idAdapter.encode(productId))
    }

    override fun toString(): String = "DbProductVisit.sq:getVisitByProductId"
  }
}
