/*
 * Reads and writes DbCatalogLot rows through the SqlDriver, with adapters converting the Int
 * columns to and from stored Longs. getAllLots returns a Query whose mapper decodes each cursor
 * row; insertOrReplace writes a row, then notifies the table so those queries re-run.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class DbCatalogLotQueries(
  driver: SqlDriver,
  private val DbCatalogLotAdapter: DbCatalogLot.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 3 from SELECT *; a null id or names throws, while a null
   * company_id skips decoding.
   */
  public fun <T : Any> getAllLots(mapper: (
    id: Int,
    company_id: Int?,
    rank: String?,
    names: String,
  ) -> T): Query<T> = Query(1_481_495_681, arrayOf("DbCatalogLot"), driver, "DbCatalogLot.sq",
      "getAllLots", """
  |SELECT *
  |FROM DbCatalogLot
  """.trimMargin()) { cursor ->
    mapper(
      DbCatalogLotAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { DbCatalogLotAdapter.company_idAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!
    )
  }

  public fun getAllLots(): Query<DbCatalogLot> = getAllLots { id, company_id, rank, names ->
    DbCatalogLot(
      id,
      company_id,
      rank,
      names
    )
  }

  public fun insertOrReplace(DbCatalogLot: DbCatalogLot) {
    driver.execute(911_255_780, """
        |INSERT OR REPLACE INTO DbCatalogLot (id, company_id, rank, names)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(0, DbCatalogLotAdapter.idAdapter.encode(DbCatalogLot.id))
          bindLong(1, DbCatalogLot.company_id?.let { DbCatalogLotAdapter.company_idAdapter.encode(it) })
          bindString(2, DbCatalogLot.rank)
          bindString(3, DbCatalogLot.names)
    }
    // Emitting the table name alerts listeners of getAllLots queries.
    notifyQueries(911_255_780) { emit ->
      emit("DbCatalogLot")
    }
  }
}
