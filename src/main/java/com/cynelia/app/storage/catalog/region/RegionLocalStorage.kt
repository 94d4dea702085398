/*
 * Contract for a local region store, where writes take Region models and reads return DbRegion
 * rows.
 */
package com.cynelia.app.storage.catalog.region

import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.db.DbRegion

interface RegionLocalStorage {
    fun clear()
    fun saveRegions(listRegion: List<Region>)
    fun saveRegion(region: Region)
    fun getRegionById(id: Int): DbRegion?
    fun getRegions(listIds: List<Int>): List<DbRegion>
    fun count(): Long
}
