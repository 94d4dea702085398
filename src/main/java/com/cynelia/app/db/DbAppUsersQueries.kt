/*
 * Reads and writes rows of the DbAppUsers table through a SQLDelight driver, turning each
 * twenty-column row into a DbAppUsers value or a caller-built type. The four Int id columns go
 * through the shared adapter, which converts between Int and the driver's Long in both directions.
 * Reads return Query objects that are registered under the "DbAppUsers" key. insertOrReplace
 * signals that same key after it writes, so live queries on the table know to run again.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * The adapter is kept for the lifetime of this object, and every id, agency_id, city_id and
 * group_id value passes through it on the way in and out.
 */
public class DbAppUsersQueries(
  driver: SqlDriver,
  private val DbAppUsersAdapter: DbAppUsers.Adapter,
) : TransacterImpl(driver) {
  /**
   * Passes the DbAppUsers constructor as the mapper, so each row becomes one DbAppUsers object.
   */
  public fun getAppUserById(id: Int): Query<DbAppUsers> = getAppUserById(id) { id_, agency_id,
      city_id, active, username, firstname, lastname, languages, group_id, email, phone, mobile,
      birthday_at, created_at, updated_at, picture, city, partners, stories, sectors ->
    DbAppUsers(
      id_,
      agency_id,
      city_id,
      active,
      username,
      firstname,
      lastname,
      languages,
      group_id,
      email,
      phone,
      mobile,
      birthday_at,
      created_at,
      updated_at,
      picture,
      city,
      partners,
      stories,
      sectors
    )
  }

  /**
   * Columns are read by position in table order, so the mapper's parameter order must match the
   * schema. Each !! throws if that column is NULL; only active may come back null.
   */
  public fun <T : Any> getAppUserById(id: Int, mapper: (
    id: Int,
    agency_id: Int,
    city_id: Int,
    active: Boolean?,
    username: String,
    firstname: String,
    lastname: String,
    languages: String,
    group_id: Int,
    email: String,
    phone: String,
    mobile: String,
    birthday_at: String,
    created_at: String,
    updated_at: String,
    picture: String,
    city: String,
    partners: String,
    stories: String,
    sectors: String,
  ) -> T): Query<T> = GetAppUserByIdQuery(id) { cursor ->
    mapper(
      DbAppUsersAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbAppUsersAdapter.agency_idAdapter.decode(cursor.getLong(1)!!),
      DbAppUsersAdapter.city_idAdapter.decode(cursor.getLong(2)!!),
      cursor.getBoolean(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      DbAppUsersAdapter.group_idAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!
    )
  }

  /**
   * Same row-to-object mapping as getAppUserById, but it covers every row with no filter.
   */
  public fun getAllAppUsers(): Query<DbAppUsers> = getAllAppUsers { id, agency_id, city_id, active,
      username, firstname, lastname, languages, group_id, email, phone, mobile, birthday_at,
      created_at, updated_at, picture, city, partners, stories, sectors ->
    DbAppUsers(
      id,
      agency_id,
      city_id,
      active,
      username,
      firstname,
      lastname,
      languages,
      group_id,
      email,
      phone,
      mobile,
      birthday_at,
      created_at,
      updated_at,
      picture,
      city,
      partners,
      stories,
      sectors
    )
  }

  /**
   * The query is registered under the "DbAppUsers" key, so it is re-run for listeners after
   * insertOrReplace writes.
   */
  public fun <T : Any> getAllAppUsers(mapper: (
    id: Int,
    agency_id: Int,
    city_id: Int,
    active: Boolean?,
    username: String,
    firstname: String,
    lastname: String,
    languages: String,
    group_id: Int,
    email: String,
    phone: String,
    mobile: String,
    birthday_at: String,
    created_at: String,
    updated_at: String,
    picture: String,
    city: String,
    partners: String,
    stories: String,
    sectors: String,
  ) -> T): Query<T> = Query(-1504289835, arrayOf("DbAppUsers"), driver, "DbAppUsers.sq",
      "getAllAppUsers", """
  |SELECT *
  |FROM DbAppUsers
  """.trimMargin()) { cursor ->
    mapper(
      DbAppUsersAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbAppUsersAdapter.agency_idAdapter.decode(cursor.getLong(1)!!),
      DbAppUsersAdapter.city_idAdapter.decode(cursor.getLong(2)!!),
      cursor.getBoolean(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      DbAppUsersAdapter.group_idAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!
    )
  }

  public fun insertOrReplace(DbAppUsers: DbAppUsers) {
    // Under SQLite's INSERT OR REPLACE, a row that clashes on a uniqueness constraint is deleted
    // and the new row is written in its place. The 20 is the number of bound parameters.
    driver.execute(-490493675, """
        |INSERT OR REPLACE INTO DbAppUsers (id, agency_id, city_id, active, username, firstname, lastname, languages, group_id, email, phone, mobile, birthday_at, created_at, updated_at, picture, city, partners, stories, sectors)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 20) {
          // Bind indices start at zero and follow the column list above, so reordering either side
          // puts values in the wrong columns.
          bindLong(0, DbAppUsersAdapter.idAdapter.encode(DbAppUsers.id))
          bindLong(1, DbAppUsersAdapter.agency_idAdapter.encode(DbAppUsers.agency_id))
          bindLong(2, DbAppUsersAdapter.city_idAdapter.encode(DbAppUsers.city_id))
          // active is the only binding that can be null, and null is stored as NULL.
          bindBoolean(3, DbAppUsers.active)
          bindString(4, DbAppUsers.username)
          bindString(5, DbAppUsers.firstname)
          bindString(6, DbAppUsers.lastname)
          bindString(7, DbAppUsers.languages)
          bindLong(8, DbAppUsersAdapter.group_idAdapter.encode(DbAppUsers.group_id))
          bindString(9, DbAppUsers.email)
          bindString(10, DbAppUsers.phone)
          bindString(11, DbAppUsers.mobile)
          bindString(12, DbAppUsers.birthday_at)
          bindString(13, DbAppUsers.created_at)
          bindString(14, DbAppUsers.updated_at)
          bindString(15, DbAppUsers.picture)
          bindString(16, DbAppUsers.city)
          bindString(17, DbAppUsers.partners)
          bindString(18, DbAppUsers.stories)
          bindString(19, DbAppUsers.sectors)
        }
    // Runs after the write, so queries listening on "DbAppUsers", including both read queries
    // here, see the new data when they re-run.
    notifyQueries(-490493675) { emit -> emit("DbAppUsers") }
  }

  /**
   * Holds the id and runs the SELECT again each time it is executed, rather than caching any rows.
   */
  private inner class GetAppUserByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole table rather than one id, so any insertOrReplace wakes this query, even
     * one for a different user.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbAppUsers", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbAppUsers", listener = listener)
    }

    /**
     * Binds the stored id through the adapter on every run, so a missing id gives an empty result
     * instead of an error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1939171883, """
    |SELECT *
    |FROM DbAppUsers
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAppUsersAdapter.idAdapter.encode(id))
    }

    /**
     * Gives a readable label for the query when it is logged or debugged.
     */
    override fun toString(): String = "DbAppUsers.sq:getAppUserById"
  }
}
