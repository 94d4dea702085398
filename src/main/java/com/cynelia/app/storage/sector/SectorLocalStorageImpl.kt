/*
 * Backs sector storage with generated sector queries: saveSectors swaps the whole table for the
 * given list, and reads return the stored rows as they are.
 */
package com.cynelia.app.storage.sector

import com.cynelia.app.datas.manager.local.SectorLocal
import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.db.DbSector
import com.cynelia.app.db.DbSectorQueries

class SectorLocalStorageImpl(private val queries: DbSectorQueries) : SectorLocalStorage {
    override fun clear() {
        queries.clear()
    }

    override fun saveSectors(listSectors: List<Sector>) {
        queries.transaction {
            // Clearing inside the same transaction means readers never see old and new sectors
            // mixed; an empty list leaves the table empty.
            clear()
            listSectors.forEach {
                queries.insertOrReplace(SectorLocal.toDbSector(it))
            }
        }
    }

    override fun getAllSectors(): List<DbSector> {
        return queries.getAllSector().executeAsList()
    }

    override fun getSectorById(sectorId: Int): DbSector? {
        return queries.getSectorById(sectorId).executeAsOneOrNull()
    }
}
