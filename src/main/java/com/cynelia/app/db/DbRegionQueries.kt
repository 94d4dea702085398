/*
 * Stores regions, each with a parent region id, and reads them back by one id or by a set of ids.
 * Writes run one statement and then notify DbRegion. Both parameterized query classes listen on
 * that table, so observed lookups run again after any insert or clear. Ids and parent ids go
 * through the adapter in both directions, while country, name and code are bound and read as plain
 * nullable strings. Readers map columns by position from SELECT *, so the mapper order must follow
 * the table's column order.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Regions already loaded for the account.
 */
public class DbRegionQueries(
  driver: SqlDriver,
  private val DbRegionAdapter: DbRegion.Adapter,
) : TransacterImpl(driver) {
  public fun count(): Query<Long> = Query(1639887407, arrayOf("DbRegion"), driver, "DbRegion.sq",
      "count", "SELECT COUNT(*) FROM DbRegion") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE first deletes any row that clashes on a primary or unique key, so writing a
   * region that is already stored overwrites it instead of failing.
   */
  public fun insertOrReplace(region: DbRegion) {
    driver.execute(1826504120, """
        |INSERT OR REPLACE INTO DbRegion (id, parent_id, country, name, code)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindLong(0, DbRegionAdapter.idAdapter.encode(region.id))
      bindLong(1, DbRegionAdapter.parent_idAdapter.encode(region.parent_id))
      bindString(2, region.country)
      bindString(3, region.name)
      bindString(4, region.code)
    }
    notifyQueries(1826504120) { emit ->
      emit("DbRegion")
    }
  }

  public fun clear() {
    driver.execute(1639782253, "DELETE FROM DbRegion", 0)
    notifyQueries(1639782253) { emit ->
      emit("DbRegion")
    }
  }

  /**
   * parent_id is read with a non-null assertion, so a NULL in that column throws when the row is
   * mapped. An unknown id gives an empty result.
   */
  public fun <T : Any> getRegionById(id: Int, mapper: (
    id: Int,
    parent_id: Int,
    country: String?,
    name: String?,
    code: String?,
  ) -> T): Query<T> = GetRegionByIdQuery(id) { cursor ->
    mapper(
      DbRegionAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbRegionAdapter.parent_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  public fun getRegionById(id: Int): Query<DbRegion> = getRegionById(id) { id, parent_id, country, name, code ->
    DbRegion(
      id,
      parent_id,
      country,
      name,
      code
    )
  }

  public fun <T : Any> getRegions(listIds: Collection<Int>, mapper: (
    id: Int,
    parent_id: Int,
    country: String?,
    name: String?,
    code: String?,
  ) -> T): Query<T> = GetRegionsQuery(listIds) { cursor ->
    mapper(
      DbRegionAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbRegionAdapter.parent_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  public fun getRegions(listIds: Collection<Int>): Query<DbRegion> = getRegions(listIds) { id, parent_id, country, name, code ->
    DbRegion(
      id,
      parent_id,
      country,
      name,
      code
    )
  }

  private inner class GetRegionByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRegion", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRegion", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1128814076, """
    |SELECT *
    |FROM DbRegion
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbRegionAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbRegion.sq:getRegionById"
  }

  private inner class GetRegionsQuery<out T : Any>(
    public val listIds: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRegion", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRegion", listener = listener)
    }

    /**
     * createArguments builds one placeholder per id, so three ids give (?, ?, ?), and the argument
     * count passed on matches the list size. The identifier is null because the SQL text differs
     * with each list size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val listIdsIndexes = createArguments(count = listIds.size)
      return driver.executeQuery(null, """
          |SELECT *
          |FROM DbRegion
          |WHERE id IN $listIdsIndexes
          """.trimMargin(), mapper, 0 + listIds.size) {
        // Each id is bound at its position in the collection's iteration order. A duplicate id
        // binds twice, but IN still returns each matching row once.
        listIds.forEachIndexed { index, listIds_ ->
          bindLong(0 + index, DbRegionAdapter.idAdapter.encode(listIds_))
        }
      }
    }

    override fun toString(): String = "DbRegion.sq:getRegions"
  }
}
