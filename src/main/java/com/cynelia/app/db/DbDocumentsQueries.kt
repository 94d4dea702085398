/*
 * Writes a DbDocuments row through a SqlDriver, encoding Int columns with the given adapters. It
 * then tells listeners on the DbDocuments table to refresh their dependent queries.
 */
package com.cynelia.app.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class DbDocumentsQueries(
  driver: SqlDriver,
  private val DbDocumentsAdapter: DbDocuments.Adapter,
) : TransacterImpl(driver) {
  /**
   * INSERT OR REPLACE has SQLite delete any row that clashes on a uniqueness constraint before
   * inserting, so a repeated key overwrites instead of failing.
   */
  public fun insertOrReplace(DbDocuments: DbDocuments) {
    driver.execute(1398847488,
        """
    |INSERT OR REPLACE INTO DbDocuments (id, folder_id, brand_id, company_id, residence_id, property_id, type_id, name, url, size, culture, website, extranet, private, created_by, created_at, updated_by, updated_at, folder, residence)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 20) {
          // Bind indexes start at 0 and follow the column list. For example, index 13 carries
          // private_ into the column private.
          bindLong(0, DbDocumentsAdapter.idAdapter.encode(DbDocuments.id))
          // A null id skips its adapter and binds SQL NULL.
          bindLong(1, DbDocuments.folder_id?.let { DbDocumentsAdapter.folder_idAdapter.encode(it) }      )
          bindLong(2, DbDocuments.brand_id?.let { DbDocumentsAdapter.brand_idAdapter.encode(it) }      )
          bindLong(3, DbDocumentsAdapter.company_idAdapter.encode(DbDocuments.company_id))
          bindLong(4, DbDocuments.residence_id?.let { DbDocumentsAdapter.residence_idAdapter.encode(it) }      )
          bindLong(5, DbDocuments.property_id?.let { DbDocumentsAdapter.property_idAdapter.encode(it) }      )
          bindLong(6, DbDocuments.type_id?.let { DbDocumentsAdapter.type_idAdapter.encode(it) }      )
          bindString(7, DbDocuments.name)
          bindString(8, DbDocuments.url)
          bindLong(9, DbDocumentsAdapter.sizeAdapter.encode(DbDocuments.size))
          bindString(10, DbDocuments.culture)
          bindBoolean(11, DbDocuments.website)
          bindBoolean(12, DbDocuments.extranet)
          bindBoolean(13, DbDocuments.private_)
          bindLong(14, DbDocumentsAdapter.created_byAdapter.encode(DbDocuments.created_by))
          bindString(15, DbDocuments.created_at)
          bindLong(16, DbDocumentsAdapter.updated_byAdapter.encode(DbDocuments.updated_by))
          bindString(17, DbDocuments.updated_at)
          bindString(18, DbDocuments.folder)
          bindString(19, DbDocuments.residence)
        }
    // This runs after the write, so observers of DbDocuments re-query and see the new row.
    notifyQueries(1398847488) { emit ->
      emit("DbDocuments")
    }
  }
}
