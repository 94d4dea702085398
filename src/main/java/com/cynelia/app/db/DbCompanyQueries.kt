/*
 * Reads and writes rows of the DbCompany table through a SqlDriver, converting the Int id and
 * account_id columns through the adapters in DbCompanyAdapter. Reads return Query objects that run
 * their SQL on each execution and map each cursor row into DbCompany or a caller-supplied type.
 * Every write method runs its statement and then notifies listeners registered under "DbCompany",
 * so live queries from either read path re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbCompanyQueries(
  driver: SqlDriver,
  private val DbCompanyAdapter: DbCompany.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in the order id, account_id, name, market; id is asserted
   * non-null, while a null account_id skips the adapter and stays null.
   */
  public fun <T : Any> getCompanyById(companyId: Int, mapper: (
    id: Int,
    account_id: Int?,
    name: String?,
    market: String?,
  ) -> T): Query<T> = GetCompanyByIdQuery(companyId) { cursor ->
    mapper(
      DbCompanyAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbCompanyAdapter.account_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun getCompanyById(companyId: Int): Query<DbCompany> = getCompanyById(companyId) { id,
      account_id, name, market ->
    DbCompany(
      id,
      account_id,
      name,
      market
    )
  }

  /**
   * Registering "DbCompany" as the table key ties this query to the notifications sent by clear
   * and the insert methods.
   */
  public fun <T : Any> getCompanies(mapper: (
    id: Int,
    account_id: Int?,
    name: String?,
    market: String?,
  ) -> T): Query<T> = Query(-614613758, arrayOf("DbCompany"), driver, "DbCompany.sq",
      "getCompanies", """
  |SELECT DbCompany.*
  |FROM DbCompany
  """.trimMargin()) { cursor ->
    mapper(
      DbCompanyAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbCompanyAdapter.account_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun getCompanies(): Query<DbCompany> = getCompanies { id, account_id, name, market ->
    DbCompany(
      id,
      account_id,
      name,
      market
    )
  }

  /**
   * Deletes every row, and passes no parameters (count 0).
   */
  public fun clear() {
    driver.execute(1722809104, """DELETE FROM DbCompany""", 0)
    notifyQueries(1722809104) { emit ->
      emit("DbCompany")
    }
  }

  /**
   * A row that conflicts with a unique constraint is removed and replaced by this one.
   */
  public fun insertOrReplace(company: DbCompany) {
    driver.execute(57618843,
        """
        |INSERT OR REPLACE INTO DbCompany (id, account_id, name, market)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindLong(0, DbCompanyAdapter.idAdapter.encode(company.id))
      // A null account_id binds SQL NULL without calling the adapter.
      bindLong(1, company.account_id?.let { DbCompanyAdapter.account_idAdapter.encode(it) })
      bindString(2, company.name)
      bindString(3, company.market)
    }
    notifyQueries(57618843) { emit ->
      emit("DbCompany")
    }
  }

  /**
   * On a constraint conflict the existing row is kept unchanged, yet listeners are still notified.
   */
  public fun insertOrIgnore(company: DbCompany) {
    driver.execute(715818507,
        """
        |INSERT OR IGNORE INTO DbCompany (id, account_id, name, market)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindLong(0, DbCompanyAdapter.idAdapter.encode(company.id))
      bindLong(1, company.account_id?.let { DbCompanyAdapter.account_idAdapter.encode(it) })
      bindString(2, company.name)
      bindString(3, company.market)
    }
    notifyQueries(715818507) { emit ->
      emit("DbCompany")
    }
  }

  /**
   * Keeps companyId so that each execution, including re-runs after a notification, binds the same
   * id.
   */
  private inner class GetCompanyByIdQuery<out T : Any>(
    public val companyId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbCompany", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbCompany", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2075407190,
        """
        |SELECT *
        |FROM DbCompany WHERE id = ?
        """.trimMargin(), mapper, 1) {
      // Index 0 fills the single placeholder, matching the parameter count of 1 passed above.
      bindLong(0, DbCompanyAdapter.idAdapter.encode(companyId))
    }

    override fun toString(): String = "DbCompany.sq:getCompanyById"
  }
}
