/*
 * Runs SQL over the DbAccounts table through a SqlDriver. Each write binds a DbAccounts row's
 * twelve columns by position and then notifies listeners of the "DbAccounts" table. Each read
 * returns a Query that runs its SQL when executed and maps every cursor row through a
 * caller-supplied lambda. id and created_at are stored as integers through the adapter's encode
 * and read back with decode, so the adapter must round-trip them. The parameterless overloads pass
 * the DbAccounts constructor as the mapper. Queries keyed by an argument use private inner classes
 * that hold that argument.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries over the accounts signed in on this device. Ids and creation times go through
 * DbAccountsAdapter.
 */
public class DbAccountsQueries(
  driver: SqlDriver,
  private val DbAccountsAdapter: DbAccounts.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields exactly one row, so the non-null assertion on column 0 holds even for
   * an empty table, where the result is 0.
   */
  public fun count(): Query<Long> = Query(-600656643, arrayOf("DbAccounts"), driver, "DbAccounts.sq",
      "count", "SELECT COUNT(*) FROM DbAccounts") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Replaces the row of the same id, so a new sign-in of a known account overwrites its tokens.
   */
  public fun insertOrReplace(account: DbAccounts) {
    // When the new row conflicts with a stored one on a unique or primary key, SQLite deletes the
    // old row and writes this one whole, so no column is merged. Re-saving an account with a new
    // token must therefore also carry its existing code, security and stay_connected values, or
    // they are overwritten.
    driver.execute(-4221178, """
        |INSERT OR REPLACE INTO DbAccounts (id, client_id, username, access_token, refresh_token, expires, culture, language, code, security, created_at, stay_connected)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      // Bind indexes are zero-based and follow the column list above. The id is encoded by the
      // same adapter that delete and the id lookups use, so stored and searched values match.
      bindLong(0, DbAccountsAdapter.idAdapter.encode(account.id))
      bindString(1, account.client_id)
      bindString(2, account.username)
      bindString(3, account.access_token)
      bindString(4, account.refresh_token)
      bindLong(5, account.expires)
      bindString(6, account.culture)
      bindString(7, account.language)
      bindString(8, account.code)
      bindBoolean(9, account.security)
      bindLong(10, DbAccountsAdapter.created_atAdapter.encode(account.created_at))
      bindBoolean(11, account.stay_connected)
    }
    // After the write, listeners on the "DbAccounts" table are told to re-run, and that refreshes
    // every Query in this class because all of them listen on that table.
    notifyQueries(-4221178) { emit ->
      emit("DbAccounts")
    }
  }

  /**
   * An unknown id deletes nothing, but listeners are still notified.
   */
  public fun delete(accountId: Int) {
    driver.execute(-1421369475, """
        |DELETE FROM DbAccounts
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindLong(0, DbAccountsAdapter.idAdapter.encode(accountId))
    }
    notifyQueries(-1421369475) { emit ->
      emit("DbAccounts")
    }
  }

  /**
   * Looks up accounts whose id equals accountId. Every column is asserted non-null to match the
   * non-null mapper parameters.
   */
  public fun <T : Any> getAccountById(accountId: Int, mapper: (
    id: Int,
    client_id: String,
    username: String,
    access_token: String,
    refresh_token: String,
    expires: Long,
    culture: String,
    language: String,
    code: String,
    security: Boolean,
    created_at: Long,
    stay_connected: Boolean,
  ) -> T): Query<T> = GetAccountByIdQuery(accountId) { cursor ->
    mapper(
      DbAccountsAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      DbAccountsAdapter.created_atAdapter.decode(cursor.getLong(10)!!),
      cursor.getBoolean(11)!!
    )
  }

  /**
   * Builds a DbAccounts from the twelve columns, and the lambda's parameter order must match the
   * SELECT * column order.
   */
  public fun getAccountById(accountId: Int): Query<DbAccounts> = getAccountById(accountId) { id, client_id, username, access_token, refresh_token, expires, culture, language, code, security, created_at, stay_connected ->
    DbAccounts(
      id,
      client_id,
      username,
      access_token,
      refresh_token,
      expires,
      culture,
      language,
      code,
      security,
      created_at,
      stay_connected
    )
  }

  /**
   * Accounts whose PIN code has not been set yet.
   */
  public fun <T : Any> getAccountsWithEmptyCode(mapper: (
    id: Int,
    client_id: String,
    username: String,
    access_token: String,
    refresh_token: String,
    expires: Long,
    culture: String,
    language: String,
    code: String,
    security: Boolean,
    created_at: Long,
    stay_connected: Boolean,
  ) -> T): Query<T> = Query(-296977398, arrayOf("DbAccounts"), driver, "DbAccounts.sq", "getAccountsWithEmptyCode",
      """
      |SELECT *
      |FROM DbAccounts
      |WHERE code = ''
      """.trimMargin()) { cursor ->
    mapper(
      DbAccountsAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      DbAccountsAdapter.created_atAdapter.decode(cursor.getLong(10)!!),
      cursor.getBoolean(11)!!
    )
  }

  public fun getAccountsWithEmptyCode(): Query<DbAccounts> = getAccountsWithEmptyCode() { id, client_id, username, access_token, refresh_token, expires, culture, language, code, security, created_at, stay_connected ->
    DbAccounts(
      id,
      client_id,
      username,
      access_token,
      refresh_token,
      expires,
      culture,
      language,
      code,
      security,
      created_at,
      stay_connected
    )
  }

  /**
   * Matches username with =, so the login must equal the stored value. More than one row comes
   * back if several accounts share a username.
   */
  public fun <T : Any> getAccountsWithLogin(login: String, mapper: (
    id: Int,
    client_id: String,
    username: String,
    access_token: String,
    refresh_token: String,
    expires: Long,
    culture: String,
    language: String,
    code: String,
    security: Boolean,
    created_at: Long,
    stay_connected: Boolean,
  ) -> T): Query<T> = GetAccountsWithLoginQuery(login) { cursor ->
    mapper(
      DbAccountsAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      DbAccountsAdapter.created_atAdapter.decode(cursor.getLong(10)!!),
      cursor.getBoolean(11)!!
    )
  }

  public fun getAccountsWithLogin(login: String): Query<DbAccounts> = getAccountsWithLogin(login) { id, client_id, username, access_token, refresh_token, expires, culture, language, code, security, created_at, stay_connected ->
    DbAccounts(
      id,
      client_id,
      username,
      access_token,
      refresh_token,
      expires,
      culture,
      language,
      code,
      security,
      created_at,
      stay_connected
    )
  }

  /**
   * Whether biometric unlock is enabled for the account.
   */
  public fun getSecurity(accountId: Int): Query<Boolean> = GetSecurityQuery(accountId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Lists all accounts by the stored created_at in ascending order, which is the SQL default, so
   * the oldest come first.
   */
  public fun <T : Any> getAccounts(mapper: (
    id: Int,
    client_id: String,
    username: String,
    access_token: String,
    refresh_token: String,
    expires: Long,
    culture: String,
    language: String,
    code: String,
    security: Boolean,
    created_at: Long,
    stay_connected: Boolean,
  ) -> T): Query<T> = Query(-1246219574, arrayOf("DbAccounts"), driver, "DbAccounts.sq", "getAccounts",
      """
      |SELECT *
      |FROM DbAccounts
      |ORDER BY created_at
      """.trimMargin()) { cursor ->
    mapper(
      DbAccountsAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      DbAccountsAdapter.created_atAdapter.decode(cursor.getLong(10)!!),
      cursor.getBoolean(11)!!
    )
  }

  public fun getAccounts(): Query<DbAccounts> = getAccounts() { id, client_id, username, access_token, refresh_token, expires, culture, language, code, security, created_at, stay_connected ->
    DbAccounts(
      id,
      client_id,
      username,
      access_token,
      refresh_token,
      expires,
      culture,
      language,
      code,
      security,
      created_at,
      stay_connected
    )
  }

  /**
   * Holds the bound id so that every execute binds it afresh. The class listens to the whole
   * DbAccounts table, so a write to any account makes it run again.
   */
  private inner class GetAccountByIdQuery<out T : Any>(
    public val accountId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAccounts", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAccounts", listener = listener)
    }

    /**
     * Runs the SQL with one parameter and passes the cursor to the mapper supplied by Query's
     * execute helpers, which decide whether one row, a list or nothing is read.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-431363525, """
    |SELECT *
    |FROM DbAccounts
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAccountsAdapter.idAdapter.encode(accountId))
    }

    override fun toString(): String = "DbAccounts.sq:getAccountById"
  }

  private inner class GetAccountsWithLoginQuery<out T : Any>(
    public val login: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAccounts", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAccounts", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1985177, """
    |SELECT *
    |FROM DbAccounts
    |WHERE username = ?
    """.trimMargin(), mapper, 1) {
      // The login is bound as given, with no trimming or case folding.
      bindString(0, login)
    }

    override fun toString(): String = "DbAccounts.sq:getAccountsWithLogin"
  }

  /**
   * Selects only the security column, so getSecurity's mapper reads column 0. An id with no match
   * gives no row rather than false.
   */
  private inner class GetSecurityQuery<out T : Any>(
    public val accountId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAccounts", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAccounts", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1840049700, """
    |SELECT security
    |FROM DbAccounts
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbAccountsAdapter.idAdapter.encode(accountId))
    }

    override fun toString(): String = "DbAccounts.sq:getSecurity"
  }
}
