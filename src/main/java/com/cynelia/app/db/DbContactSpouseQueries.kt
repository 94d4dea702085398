/*
 * Stores and looks up the spouse details of a contact in DbContactSpouse, keyed by contact_id.
 * insertOrReplace writes every column, getSouseByContactId reads the row back through the cursor
 * in column order, and deleteContactSpouseByContactId removes it. contact_id and title_id cross
 * adapters between Int and Long, and the text fields bind as they are. Every write notifies
 * DbContactSpouse, which the lookup listens on.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Spouse of a contact, one row per contact.
 */
public class DbContactSpouseQueries(
  driver: SqlDriver,
  private val DbContactSpouseAdapter: DbContactSpouse.Adapter,
) : TransacterImpl(driver) {
  public fun insertOrReplace(spouse: DbContactSpouse) {
    // Every column is written, so a field left null in spouse clears the stored value rather than
    // keeping the previous one.
    driver.execute(-454290445, """
        |INSERT OR REPLACE INTO DbContactSpouse (contact_id, birthday_at, birthplace, subscribe_at, email, firstname, job, lastname, mobile, nationality, taxcode, title_id)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      // contact_id is required and always goes through its adapter. title_id, at the last index,
      // binds NULL when absent.
      bindLong(0, DbContactSpouseAdapter.contact_idAdapter.encode(spouse.contact_id))
      bindString(1, spouse.birthday_at)
      bindString(2, spouse.birthplace)
      bindString(3, spouse.subscribe_at)
      bindString(4, spouse.email)
      bindString(5, spouse.firstname)
      bindString(6, spouse.job)
      bindString(7, spouse.lastname)
      bindString(8, spouse.mobile)
      bindString(9, spouse.nationality)
      bindString(10, spouse.taxcode)
      bindLong(11, spouse.title_id?.let { DbContactSpouseAdapter.title_idAdapter.encode(it) })
    }
    notifyQueries(-454290445) { emit ->
      emit("DbContactSpouse")
    }
  }

  /**
   * Returns no row when the contact has no spouse stored. Column 0 is read with !!, and title_id
   * is decoded only when it is not NULL.
   */
  public fun <T : Any> getSouseByContactId(contactId: Int, mapper: (
    contact_id: Int,
    birthday_at: String?,
    birthplace: String?,
    subscribe_at: String?,
    email: String?,
    firstname: String?,
    job: String?,
    lastname: String?,
    mobile: String?,
    nationality: String?,
    taxcode: String?,
    title_id: Int?,
  ) -> T): Query<T> = GetSouseByContactIdQuery(contactId) { cursor ->
    mapper(
      DbContactSpouseAdapter.contact_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbContactSpouseAdapter.title_idAdapter.decode(it) }
    )
  }

  /**
   * Builds DbContactSpouse from the twelve columns in table order.
   */
  public fun getSouseByContactId(contactId: Int): Query<DbContactSpouse> = getSouseByContactId(contactId) { contact_id, birthday_at, birthplace, subscribe_at, email, firstname, job, lastname, mobile, nationality, taxcode, title_id ->
    DbContactSpouse(
      contact_id,
      birthday_at,
      birthplace,
      subscribe_at,
      email,
      firstname,
      job,
      lastname,
      mobile,
      nationality,
      taxcode,
      title_id
    )
  }

  /**
   * After the delete, the notification makes an active getSouseByContactId for that contact re-run
   * and come back empty. Deleting a contact that has no row still notifies.
   */
  public fun deleteContactSpouseByContactId(contactId: Int) {
    driver.execute(444213439, """
        |DELETE FROM DbContactSpouse
        |WHERE contact_id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbContactSpouseAdapter.contact_idAdapter.encode(contactId))
    }
    notifyQueries(444213439) { emit ->
      emit("DbContactSpouse")
    }
  }

  private inner class GetSouseByContactIdQuery<out T : Any>(
    public val contactId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContactSpouse", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContactSpouse", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1315434858, """
    |SELECT *
    |FROM DbContactSpouse
    |WHERE contact_id = ?
    """.trimMargin(), mapper, 1) {
      // The contact id is encoded with the same adapter as the stored column, so SQL compares Long
      // with Long.
      bindLong(0, DbContactSpouseAdapter.contact_idAdapter.encode(contactId))
    }

    override fun toString(): String = "DbContactSpouse.sq:getSouseByContactId"
  }
}
