/*
 * Keeps one load time per field name in DbTimes, read back by field and written or removed one
 * field at a time. Each write notifies the DbTimes table after its statement so getTimeByField
 * queries run again. The time goes through the adapter both ways as a stored long.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Time of the last load of each synchronised field.
 */
public class DbTimesQueries(
  driver: SqlDriver,
  private val DbTimesAdapter: DbTimes.Adapter,
) : TransacterImpl(driver) {
  /**
   * After this, no row remains for the field, so the next read for it finds nothing.
   */
  public fun delete(field: String) {
    driver.execute(1735244065, """
        |DELETE FROM DbTimes
        |WHERE field = ?
        """.trimMargin(), 1) {
      bindString(0, field)
    }
    notifyQueries(1735244065) { emit ->
      emit("DbTimes")
    }
  }

  public fun insertOrReplace(time: DbTimes) {
    driver.execute(963778018, """
        |INSERT OR REPLACE INTO DbTimes (field, time)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(0, time.field_)
      bindLong(1, DbTimesAdapter.timeAdapter.encode(time.`time`))
    }
    notifyQueries(963778018) { emit ->
      emit("DbTimes")
    }
  }

  /**
   * Gives no row when nothing is stored for the field. The column is read with a non-null
   * assertion, so a stored NULL would throw.
   */
  public fun getTimeByField(field: String): Query<Long> = GetTimeByFieldQuery(field) { cursor ->
    DbTimesAdapter.timeAdapter.decode(cursor.getLong(0)!!)
  }

  private inner class GetTimeByFieldQuery<out T : Any>(
    public val field: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbTimes", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbTimes", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-803120234, """
    |SELECT time
    |FROM DbTimes
    |WHERE field = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, field)
    }

    override fun toString(): String = "DbTimes.sq:getTimeByField"
  }
}
