/*
 * Saves and reads the property linked to a book in DbBookProperty. insertOrReplace binds eight
 * columns by position and then tells listeners on the table to refresh. book_id is required and
 * the other columns are nullable. getBookPropertyByBookId returns a Query filtered on book_id, and
 * its inner class holds the id and re-runs the SQL on each execute. Int columns cross the adapters
 * as Long, and nulls bypass them.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The property a book is about, one row per book.
 */
public class DbBookPropertyQueries(
  driver: SqlDriver,
  private val DbBookPropertyAdapter: DbBookProperty.Adapter,
) : TransacterImpl(driver) {
  /**
   * When the new row conflicts with a stored one on a unique key, the old row is removed, so
   * fields left null here become NULL rather than keeping earlier values.
   */
  public fun insertOrReplace(property: DbBookProperty) {
    driver.execute(817236750, """
        |INSERT OR REPLACE INTO DbBookProperty (book_id, property_id, type_id, address1, address2, zipcode, country, city_id)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      // book_id is always encoded, and the lookup encodes its argument the same way, so both sides
      // compare identical stored values.
      bindLong(0, DbBookPropertyAdapter.book_idAdapter.encode(property.book_id))
      bindLong(1, property.property_id?.let { DbBookPropertyAdapter.property_idAdapter.encode(it) })
      bindLong(2, property.type_id?.let { DbBookPropertyAdapter.type_idAdapter.encode(it) })
      bindString(3, property.address1)
      bindString(4, property.address2)
      bindString(5, property.zipcode)
      bindString(6, property.country)
      bindLong(7, property.city_id?.let { DbBookPropertyAdapter.city_idAdapter.encode(it) })
    }
    notifyQueries(817236750) { emit ->
      emit("DbBookProperty")
    }
  }

  public fun <T : Any> getBookPropertyByBookId(bookId: Int, mapper: (
    book_id: Int,
    property_id: Int?,
    type_id: Int?,
    address1: String?,
    address2: String?,
    zipcode: String?,
    country: String?,
    city_id: Int?,
  ) -> T): Query<T> = GetBookPropertyByBookIdQuery(bookId) { cursor ->
    mapper(
      DbBookPropertyAdapter.book_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbBookPropertyAdapter.property_idAdapter.decode(it) },
      cursor.getLong(2)?.let { DbBookPropertyAdapter.type_idAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.let { DbBookPropertyAdapter.city_idAdapter.decode(it) }
    )
  }

  public fun getBookPropertyByBookId(bookId: Int): Query<DbBookProperty> = getBookPropertyByBookId(bookId) { book_id, property_id, type_id, address1, address2, zipcode, country, city_id ->
    DbBookProperty(
      book_id,
      property_id,
      type_id,
      address1,
      address2,
      zipcode,
      country,
      city_id
    )
  }

  /**
   * Listens to the whole DbBookProperty table, so a write for any book makes an active query for
   * this book run again.
   */
  private inner class GetBookPropertyByBookIdQuery<out T : Any>(
    public val bookId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbBookProperty", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbBookProperty", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1603559419, """
    |SELECT *
    |FROM DbBookProperty
    |WHERE book_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbBookPropertyAdapter.book_idAdapter.encode(bookId))
    }

    override fun toString(): String = "DbBookProperty.sq:getBookPropertyByBookId"
  }
}
