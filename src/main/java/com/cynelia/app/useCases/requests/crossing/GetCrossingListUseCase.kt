/*
 * Reads the crossings stored locally for one request and maps each row to an ApiEntity through
 * RequestLocal.toRequestCrossing, always starting at offset 0.
 */
package com.cynelia.app.useCases.requests.crossing

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity

class GetCrossingListUseCase {
    operator fun invoke(
        entityRequest: RequestEntity
    ): List<ApiEntity> {

        // A missing limit parameter falls back to 100 rows, and a missing "search[step]" falls
        // back to step 1.
        val limit = entityRequest.getParamValue("limit")?.toLong() ?: 100L
        val searchrequest = (entityRequest.getParamValue("search[step]")?.toInt() ?: 1).toLong()

        // The id is the text between "/api/requests/" and "/crossings", so
        // ".../api/requests/42/crossings" gives 42; a non-numeric piece throws
        // NumberFormatException.
        val id = ("" + entityRequest.endPoint)
            .substringAfter("/api/requests/")
            .substringBefore("/crossings")
            .toInt()

        val query = "DEBSYNCCROSS limit: $limit offset: ${0} request: $entityRequest id: $id}"

        println(query)
        val list = Injector.Storage.userStorage.provideRequestCrossingLocalStorage().getCrossingsByRequestId(id, searchrequest.toInt(),0L, limit,)

        return list.map {
            RequestLocal.toRequestCrossing(it)
        }
    }
}
