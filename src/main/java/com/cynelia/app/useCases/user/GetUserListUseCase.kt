/*
 * Turns a request's paging and search parameters into a filtered, paged query on local user
 * storage and returns the rows converted with UserLocal.toUser.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbUserFilters
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class GetUserListUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // Page size defaults to 100, and a limit that is not numeric throws from toLong.
        val limit = entityRequest.getParamValue("limit")?.toLong() ?: 100
        // Offset is the page number times the page size; for example, page 2 with a limit of 20
        // skips 40 rows.
        val offset = entityRequest.page * limit
        val search = entityRequest.getParamValue("search[keyword]")
            ?: entityRequest.getParamValue("search[id]")
            ?: ""

        // Maps the active parameter to storage codes: "1" gives 1, "0" gives 2, and any other
        // value or a missing one gives 3.
        val active = when (entityRequest.getParamValue("search[active]")) {
            "1" -> 1
            "0" -> 2
            else -> 3
        }

        // Group ids are passed to storage as a JSON array string; for example ["3","7"] becomes
        // "[3,7]", and no groups gives null.
        val groupsId = entityRequest.getParamList("search[group]").getListInt()
        val agencyId = entityRequest.getParamValue("search[agency]")?.toIntOrNull()
        val companyId = entityRequest.getParamValue("search[company]")?.toIntOrNull()

        val filters = DbUserFilters(
            active = active,
            profile = groupsId,
            agency = agencyId,
            company = companyId
        )

        val users =
            Injector.Storage.userStorage.provideUserLocalStorage()
                .getUsers(
                    filters = filters,
                    search = search,
                    offset = offset,
                    limit = limit
                )

        return users.map { UserLocal.toUser(it) }
    }

    /**
     * toInt throws on any group value that is not an integer.
     */
    private fun List<String>.getListInt() =
        if (this.isNotEmpty()) Json.encodeToString(
            ListSerializer(Int.serializer()),
            this.map { it.toInt() }
        ) else null
}
