/*
 * Runs the SQL for the DbCatalogApiIndex table through a SqlDriver: it reads the rows whose
 * type_id is 2, inserts or replaces one row, and deletes every row. Reads decode the stored Long
 * and Double values through the adapter, and writes encode through the same adapter, so its encode
 * and decode must mirror each other. Each write calls notifyQueries with the table name after it
 * executes, so that live Query objects built on that table run again.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class DbCatalogApiIndexQueries(
  driver: SqlDriver,
  private val DbCatalogApiIndexAdapter: DbCatalogApiIndex.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor indexes 0 to 8 assume SELECT * returns the columns in the table's declared order.
   * The !! on non-null columns throws if a stored value is NULL.
   */
  public fun <T : Any> getAllDevises(mapper: (
    id: Int,
    type_id: Int,
    country: String,
    publish_at: String,
    period_start: String?,
    period_end: String?,
    indice: Double,
    name: String?,
    created_at: String,
  ) -> T): Query<T> = Query(1_667_905_713, arrayOf("DbCatalogApiIndex"), driver, "DbCatalogApiIndex.sq", "getAllDevises", "SELECT DbCatalogApiIndex.*\nFROM DbCatalogApiIndex\nWHERE type_id = 2") { cursor ->
    mapper(
      DbCatalogApiIndexAdapter.idAdapter.decode(cursor.getLong(0)!!),
      DbCatalogApiIndexAdapter.type_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      DbCatalogApiIndexAdapter.indiceAdapter.decode(cursor.getDouble(6)!!),
      cursor.getString(7),
      cursor.getString(8)!!
    )
  }

  /**
   * This overload maps each row's columns straight into a DbCatalogApiIndex.
   */
  public fun getAllDevises(): Query<DbCatalogApiIndex> = getAllDevises { id, type_id, country,
      publish_at, period_start, period_end, indice, name, created_at ->
    DbCatalogApiIndex(
      id,
      type_id,
      country,
      publish_at,
      period_start,
      period_end,
      indice,
      name,
      created_at
    )
  }

  public fun insertOrReplace(index: DbCatalogApiIndex) {
    // INSERT OR REPLACE deletes any existing row whose unique or primary key conflicts with the
    // new one, and stores the new row instead of failing.
    driver.execute(1_248_245_127, """
        |INSERT OR REPLACE INTO DbCatalogApiIndex (id, type_id, country, publish_at, period_start, period_end, indice, name, created_at)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      bindLong(0, DbCatalogApiIndexAdapter.idAdapter.encode(index.id))
      bindLong(1, DbCatalogApiIndexAdapter.type_idAdapter.encode(index.type_id))
      bindString(2, index.country)
      bindString(3, index.publish_at)
      // A null period_start, period_end or name is bound as SQL NULL.
      bindString(4, index.period_start)
      bindString(5, index.period_end)
      bindDouble(6, DbCatalogApiIndexAdapter.indiceAdapter.encode(index.indice))
      bindString(7, index.name)
      bindString(8, index.created_at)
    }
    notifyQueries(1_248_245_127) { emit ->
      emit("DbCatalogApiIndex")
    }
  }

  /**
   * Removes rows of every type_id, not only the type 2 rows that getAllDevises returns.
   */
  public fun clear() {
    driver.execute(974_337_532, """DELETE FROM DbCatalogApiIndex""", 0)
    notifyQueries(974_337_532) { emit ->
      emit("DbCatalogApiIndex")
    }
  }
}
