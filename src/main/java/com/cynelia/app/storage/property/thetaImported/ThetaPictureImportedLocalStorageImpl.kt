/*
 * Persists imported-picture records through SQLDelight queries. Saves are upserts, reads return
 * either a snapshot list or a Flow that re-emits when the table changes, and deletes target one
 * folder and name pair.
 */
package com.cynelia.app.storage.property.thetaImported

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.cynelia.app.db.DbThetaPictureImported
import com.cynelia.app.db.DbThetaPictureImportedQueries
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow

class ThetaPictureImportedLocalStorageImpl(private val queries: DbThetaPictureImportedQueries): ThetaPictureImportedLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun savePictureByFolderAndName(dbThetaPictureImported: DbThetaPictureImported) {
        // Saving a row whose key already exists replaces that row instead of failing.
        queries.insertOrReplace(dbThetaPictureImported)
    }

    override fun getAllPicturesImportedByFolder(folder: String): List<DbThetaPictureImported> {
        return queries.transactionWithResult {
            queries.getPropertiesByFolder(folder).executeAsList()
        }
    }

    override fun getFlowPicturesImportedByFolder(folder: String): Flow<List<DbThetaPictureImported>> {
        return queries.transactionWithResult {
            // The transaction only covers building the Flow. The query runs later, on collection,
            // and each mapped list is produced on uiDispatcher.
            queries.getPropertiesByFolder(folder).asFlow().mapToList(uiDispatcher)
        }
    }

    override fun deletePictureByFolderAndName(folder: String, name: String) {
        queries.deletePropertyByFolderAndName(folder, name)
    }
}
