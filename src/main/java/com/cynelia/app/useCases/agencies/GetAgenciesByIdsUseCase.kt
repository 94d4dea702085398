/*
 * Looks up locally stored agencies whose ids come from a JSON search payload, then converts each
 * stored row to an Agency entity.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.common.SearchData
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import kotlinx.serialization.json.Json

class GetAgenciesByIdsUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // The json field wins. The body is used only when json is null and the body is a String,
        // so any other body type yields no ids. The text is decoded as SearchData and its
        // search.id is taken.
        val ids = (entityRequest.json ?: entityRequest.body as? String)?.let { json ->
            Json.decodeFromString(SearchData.serializer(), json).search.id
        }
        // Without JSON text or ids, it returns an empty list before storage is touched.
        ids ?: return emptyList()

        val agencies = Injector.Storage.userStorage.provideAgencyLocalStorage().getAgenciesByIds(ids)
        return agencies.map { AgencyLocal.toAgency(it) }
    }
}
