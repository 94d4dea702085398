/*
 * Contract for storing sectors locally and reading them back as database rows, either the whole
 * list or one by id.
 */
package com.cynelia.app.storage.sector

import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.db.DbSector

interface SectorLocalStorage {
    fun getAllSectors(): List<DbSector>
    fun clear()
    fun saveSectors(listSectors: List<Sector>)
    fun getSectorById(sectorId: Int): DbSector?
}
