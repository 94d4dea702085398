/*
 * Loads every sector row from local storage and maps each one with SectorLocal.toSector, returning
 * them typed as ApiEntity.
 */
package com.cynelia.app.useCases.sector

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.SectorLocal
import com.cynelia.app.datas.model.entity.ApiEntity

class GetSectorListUseCase {

    operator fun invoke(): List<ApiEntity> {
        return Injector.Storage.getUserStorage()
            .provideSectorLocalStorage()
            .getAllSectors()
            .map { SectorLocal.toSector(it) }
    }
}
