/*
 * Reads and upserts DbLeadProviders rows through a SqlDriver, converting the Int id to the
 * driver's Long with the adapter given at construction. getProviderById returns a lazy Query that
 * binds the id only when executed and maps each row; it listens on the DbLeadProviders table,
 * which insertOrReplace notifies after writing, so observers re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DbLeadProvidersQueries(
  driver: SqlDriver,
  private val DbLeadProvidersAdapter: DbLeadProviders.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps by column position from SELECT *, so id must stay column 0 and name column 1; id is
   * assumed non-null.
   */
  public fun <T : Any> getProviderById(id: Int, mapper: (
    id: Int,
    name: String?,
  ) -> T): Query<T> = GetProviderByIdQuery(id) { cursor ->
    mapper(
      DbLeadProvidersAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)
    )
  }

  public fun getProviderById(id: Int): Query<DbLeadProviders> = getProviderById(id) { id_, name ->
    DbLeadProviders(
      id_,
      name
    )
  }

  /**
   * A row with the same id is replaced instead of raising a conflict.
   */
  public fun insertOrReplace(DbLeadProviders: DbLeadProviders) {
    driver.execute(-71630766, """
        |INSERT OR REPLACE INTO DbLeadProviders (id, name)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindLong(0, DbLeadProvidersAdapter.idAdapter.encode(DbLeadProviders.id))
          bindString(1, DbLeadProviders.name)
        }
    // Emits the table name that GetProviderByIdQuery listens on.
    notifyQueries(-71630766) { emit ->
      emit("DbLeadProviders")
    }
  }

  private inner class GetProviderByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbLeadProviders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbLeadProviders", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2039135341, """
    |SELECT *
    |FROM DbLeadProviders
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbLeadProvidersAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbLeadProviders.sq:getProviderById"
  }
}
