/*
 * Reads one sector by id from local storage and maps it to a Sector, returning null when no row
 * has that id.
 */
package com.cynelia.app.useCases.sector

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.SectorLocal
import com.cynelia.app.datas.model.db.location.Sector

class GetSectorByIdUseCase {

    operator fun invoke(id: Int) : Sector? {
        return Injector.Storage.getUserStorage()
            .provideSectorLocalStorage()
            .getSectorById(id)?.let { SectorLocal.toSector(it) }
    }
}
