/*
 * Suspends while the request manager cleans the given request ids, then hands back the DataEntity
 * it returns.
 */
package com.cynelia.app.useCases.requests

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataEntity

class CleanRequestUseCase {
    suspend operator fun invoke(ids: List<Int>): DataEntity {
        return DataInjector.Manager.requestManager.cleanRequests(ids)
    }
}
