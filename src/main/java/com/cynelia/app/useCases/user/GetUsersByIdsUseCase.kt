/*
 * Reads a SearchData JSON from the request's json field, or from its body when that is a String,
 * and returns the locally stored users whose ids it lists.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.common.SearchData
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import kotlinx.serialization.json.Json

class GetUsersByIdsUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        val ids = (entityRequest.json ?: entityRequest.body as? String)?.let {
            Json.decodeFromString(SearchData.serializer(), it).search
        }?.id

        // A missing JSON, search object or id list returns an empty list without querying storage.
        // Malformed JSON throws from decodeFromString.
        if (ids == null) {
            return emptyList()
        }

        val users = Injector.Storage.userStorage
            .provideUserLocalStorage()
            .getUsersByIds(ids)

        return users.map { UserLocal.toUser(it) }
    }
}
