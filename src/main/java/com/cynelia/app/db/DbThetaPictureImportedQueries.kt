/*
 * Records which camera pictures, identified by folder and file name, have been imported. Inserts
 * and deletes each run one statement and then notify the DbThetaPictureImported table, and the
 * folder query runs again on those notices. Values are bound as plain strings with no adapter.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Pictures already imported from the 360° camera, by folder and file name.
 */
public class DbThetaPictureImportedQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun clear() {
    driver.execute(-532924099, "DELETE FROM DbThetaPictureImported", 0)
    notifyQueries(-532924099) { emit ->
      emit("DbThetaPictureImported")
    }
  }

  public fun count(): Query<Long> = Query(-532818945, arrayOf("DbThetaPictureImported"), driver, "DbThetaPictureImported.sq",
      "count", "SELECT COUNT(*) FROM DbThetaPictureImported") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertOrReplace(picture: DbThetaPictureImported) {
    driver.execute(-1921426552, """
        |INSERT OR REPLACE INTO DbThetaPictureImported (folder, name)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(0, picture.folder)
      bindString(1, picture.name)
    }
    notifyQueries(-1921426552) { emit ->
      emit("DbThetaPictureImported")
    }
  }

  /**
   * Lists every imported picture of one folder in no set order. Both columns are read with
   * non-null assertions, so a NULL stored there would throw while mapping.
   */
  public fun <T : Any> getPropertiesByFolder(folder: String, mapper: (
    folder: String,
    name: String,
  ) -> T): Query<T> = GetPropertiesByFolderQuery(folder) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public fun getPropertiesByFolder(folder: String): Query<DbThetaPictureImported> = getPropertiesByFolder(folder) { folder, name ->
    DbThetaPictureImported(
      folder,
      name
    )
  }

  /**
   * Removes only the row that matches both folder and name. An absent pair changes nothing, though
   * listeners are notified anyway.
   */
  public fun deletePropertyByFolderAndName(folder: String, name: String) {
    driver.execute(853523405, """
        |DELETE FROM DbThetaPictureImported
        |WHERE folder = ? AND name = ?
        """.trimMargin(), 2) {
      bindString(0, folder)
      bindString(1, name)
    }
    notifyQueries(853523405) { emit ->
      emit("DbThetaPictureImported")
    }
  }

  /**
   * Holds the folder to bind. Its listeners hang on the table name, so any import or delete makes
   * the query run again, whichever folder it touched.
   */
  private inner class GetPropertiesByFolderQuery<out T : Any>(
    public val folder: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbThetaPictureImported", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbThetaPictureImported", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(287525598, """
    |SELECT *
    |FROM DbThetaPictureImported
    |WHERE folder = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, folder)
    }

    override fun toString(): String = "DbThetaPictureImported.sq:getPropertiesByFolder"
  }
}
