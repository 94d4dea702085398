/*
 * Wraps the generated district queries, converting each District with CatalogLocal on save and
 * returning raw DbDistrict rows on reads. Single saves run without an explicit transaction, while
 * list saves share one transaction.
 */
package com.cynelia.app.storage.catalog.district

import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.db.DbDistrict
import com.cynelia.app.db.DbDistrictQueries

class DistrictLocalStorageImpl(
    private val queries: DbDistrictQueries
) :
    DistrictLocalStorage {

    override fun count(): Long = queries.count().executeAsOne()

    override fun saveDistrict(district: District) {
        queries.insertOrReplace(CatalogLocal.toDbDistrict(district))
    }

    override fun saveDistricts(listDistrict: List<District>) {
        // The whole list is written in one transaction, so it commits together or rolls back
        // entirely if an insert fails.
        queries.transaction {
            listDistrict.forEach { district ->
                queries.insertOrReplace(CatalogLocal.toDbDistrict(district))
            }
        }
    }

    override fun clear() {
        queries.clear()
    }

    /**
     * Returns null when no district has this id, and throws if the query returns several rows.
     */
    override fun getDistrictById(id: Int): DbDistrict? = queries.getDistrictById(id).executeAsOneOrNull()

    /**
     * Ids with no stored district simply add no row to the result, and an empty id list is passed
     * to the query unchanged.
     */
    override fun getDistricts(listIds: List<Int>): List<DbDistrict> = queries.getDistricts(listIds).executeAsList()
}
