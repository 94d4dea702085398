/*
 * Keeps application key/value strings in DbData: insertOrReplace writes a pair, getData reads a
 * value by key and delete removes one key. Both writes notify the DbData table, so a live getData
 * query re-runs after either.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Free key/value pairs of the application.
 */
public class DbDataQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * key is UNIQUE, so a second write of a key replaces its value.
   */
  public fun insertOrReplace(data: DbData) {
    driver.execute(1917466050, """
        |INSERT OR REPLACE INTO DbData (key, value)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(0, data.`key`)
      bindString(1, data.value_)
    }
    notifyQueries(1917466050) { emit ->
      emit("DbData")
    }
  }

  /**
   * Reads the value with !!, so a NULL value throws when mapped. An absent key gives an empty
   * result instead.
   */
  public fun getData(key: String): Query<String> = GetDataQuery(key) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Deleting a key that isn't stored changes no row but still notifies listeners.
   */
  public fun delete(key: String) {
    driver.execute(-1655161535, """
        |DELETE FROM DbData
        |WHERE key = ?
        """.trimMargin(), 1) {
      bindString(0, key)
    }
    notifyQueries(-1655161535) { emit ->
      emit("DbData")
    }
  }

  private inner class GetDataQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbData", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1396468918, """
    |SELECT value
    |FROM DbData
    |WHERE key = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, key)
    }

    override fun toString(): String = "DbData.sq:getData"
  }
}
