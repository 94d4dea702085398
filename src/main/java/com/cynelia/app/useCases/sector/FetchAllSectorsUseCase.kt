/*
 * Asks the sector manager to fetch sectors and reports true only when no error came back and the
 * returned list is not empty.
 */
package com.cynelia.app.useCases.sector

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchAllSectorsUseCase {

    suspend operator fun invoke(): Boolean {
        val dataSource = DataInjector.Manager.sectorManager
        val sectors = dataSource.getSectors()
        return when {
            sectors.error != null -> false
            else -> (sectors as DataListEntity).list.isNotEmpty()
        }
    }
}
