/*
 * Contract for tracking imported pictures by folder and name, with one-shot and observable reads
 * per folder, plus count and clear.
 */
package com.cynelia.app.storage.property.thetaImported

import com.cynelia.app.db.DbThetaPictureImported
import kotlinx.coroutines.flow.Flow

interface ThetaPictureImportedLocalStorage {
    fun count(): Long
    fun savePictureByFolderAndName(dbThetaPictureImported: DbThetaPictureImported)
    fun getAllPicturesImportedByFolder(folder: String): List<DbThetaPictureImported>
    fun getFlowPicturesImportedByFolder(folder: String): Flow<List<DbThetaPictureImported>>
    fun deletePictureByFolderAndName(folder: String, name: String)
    fun clear()
}
