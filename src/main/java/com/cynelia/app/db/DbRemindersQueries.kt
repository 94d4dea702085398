/*
 * Writes reminder rows into the DbReminders table through a SqlDriver and then tells listeners on
 * that table to re-query. insertOrReplace binds each of the 15 fields of a DbReminders to a
 * placeholder, passing integer fields through the adapters given to the constructor.
 */
package com.cynelia.app.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class DbRemindersQueries(
    driver: SqlDriver,
    private val DbRemindersAdapter: DbReminders.Adapter,
) : TransacterImpl(driver) {
  public fun insertOrReplace(DbReminders: DbReminders) {
    // OR REPLACE swaps out any existing row that conflicts on a unique key instead of failing. The
    // 15 passed here must match the placeholders and bind calls. The same numeric identifier is
    // reused in notifyQueries below.
    driver.execute(-3631657,
        """
        |INSERT OR REPLACE INTO DbReminders (id, user_id, callback_at, complete, type_id, contact_id, property_id, request_id, comment, created_by, created_at, user, contact, property, request)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
          bindLong(0, DbRemindersAdapter.idAdapter.encode(DbReminders.id))
          bindLong(1, DbRemindersAdapter.user_idAdapter.encode(DbReminders.user_id))
          bindString(2, DbReminders.callback_at)
          bindBoolean(3, DbReminders.complete)
          bindLong(4, DbRemindersAdapter.type_idAdapter.encode(DbReminders.type_id))
          bindLong(5, DbRemindersAdapter.contact_idAdapter.encode(DbReminders.contact_id))
          bindLong(6, DbRemindersAdapter.property_idAdapter.encode(DbReminders.property_id))
          // A null request_id skips the adapter and binds SQL NULL.
          bindLong(7, DbReminders.request_id?.let { DbRemindersAdapter.request_idAdapter.encode(it) })
          bindString(8, DbReminders.comment)
          bindLong(9, DbRemindersAdapter.created_byAdapter.encode(DbReminders.created_by))
          bindString(10, DbReminders.created_at)
          bindString(11, DbReminders.user)
          bindString(12, DbReminders.contact)
          // The field property_ fills the column named property.
          bindString(13, DbReminders.property_)
          bindString(14, DbReminders.request)
        }
    // This runs after the statement executes, so queries watching DbReminders see the new row.
    notifyQueries(-3631657) { emit ->
      emit("DbReminders")
    }
  }
}
