/*
 * Writes the property-type ids linked to each request into DbRequestType. Besides count it has no
 * read, and each write notifies listeners on DbRequestType.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Property types a request asks for.
 */
public class DbRequestTypeQueries(
  driver: SqlDriver,
  private val DbRequestTypeAdapter: DbRequestType.Adapter,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-1233789484, "DELETE FROM DbRequestType", 0)
    notifyQueries(-1233789484) { emit ->
      emit("DbRequestType")
    }
  }

  public fun count(): Query<Long> = Query(-1233684330, arrayOf("DbRequestType"), driver, "DbRequestType.sq",
      "count", "SELECT COUNT(*) FROM DbRequestType") { cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteByRequestId(requestId: Int) {
    // Removes every type of the request; if there are none, nothing changes but listeners are
    // still notified.
    driver.execute(-758175793, """
        |DELETE FROM DbRequestType
        |WHERE request_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbRequestTypeAdapter.request_idAdapter.encode(requestId))
    }
    notifyQueries(-758175793) { emit ->
      emit("DbRequestType")
    }
  }

  /**
   * A plain INSERT: a row that breaks a unique or primary key of the table makes SQLite raise a
   * constraint error instead of replacing.
   */
  public fun insert(type: DbRequestType) {
    driver.execute(581274642, """
        |INSERT INTO DbRequestType (request_id, type_id)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, DbRequestTypeAdapter.request_idAdapter.encode(type.request_id))
      bindLong(1, DbRequestTypeAdapter.type_idAdapter.encode(type.type_id))
    }
    notifyQueries(581274642) { emit ->
      emit("DbRequestType")
    }
  }
}
