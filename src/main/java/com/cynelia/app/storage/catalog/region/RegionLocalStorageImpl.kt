/*
 * Backs the region store with generated SQL queries, mapping Region models to rows only on write,
 * while reads return the rows unchanged.
 */
package com.cynelia.app.storage.catalog.region

import com.cynelia.app.datas.manager.local.CatalogLocal.Companion.toDbRegion
import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.db.DbRegion
import com.cynelia.app.db.DbRegionQueries

class RegionLocalStorageImpl(private val queries : DbRegionQueries) : RegionLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun count(): Long {
        // executeAsOne expects exactly one row, which a count query yields.
        return queries.count().executeAsOne()
    }

    override fun saveRegion(region: Region) {
        // Runs outside any transaction, unlike the batch save below.
        queries.insertOrReplace(region.toDbRegion())
    }

    override fun saveRegions(listRegion: List<Region>) {
        queries.transaction{
            listRegion.forEach {
                queries.insertOrReplace(it.toDbRegion())
            }
        }
    }

    override fun getRegionById(id: Int): DbRegion? {
        // Returns null when no region has this id.
        return queries.getRegionById(id).executeAsOneOrNull()
    }

    override fun getRegions(listIds: List<Int>): List<DbRegion> {
        return queries.getRegions(listIds).executeAsList()
    }
}
