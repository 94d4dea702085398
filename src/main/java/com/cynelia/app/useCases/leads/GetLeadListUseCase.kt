/*
 * Turns a request's parameters into a keyword, paging values and a lead filter, queries local
 * leads storage, and maps the rows to Lead models. The filter starts from GetLeadFiltersUseCase
 * and has each listed field overwritten from the request, so an absent parameter clears that
 * field.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.manager.local.LeadLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.useCases.leads.filters.GetLeadFiltersUseCase

class GetLeadListUseCase(
    private val getLeadFiltersUseCase: GetLeadFiltersUseCase = GetLeadFiltersUseCase()
) {

    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // Limit defaults to 100 and offset is page times limit, so page 2 with limit 20 skips 40
        // rows. A non-numeric limit throws.
        val limit = entityRequest.getParamValue("limit")?.toLong() ?: 100L
        val offset = entityRequest.page * limit
        // search[id] is used only when no search[keyword] is given.
        val keyword = entityRequest.getParamValue("search[keyword]") ?: entityRequest.getParamValue("search[id]")
        // Type, category and the id parameters are parsed with toInt, which throws on non-numeric
        // text.
        val filters = getLeadFiltersUseCase().copy(
            steps = entityRequest.getParamList("search[step]").toJsonString(),
            type = entityRequest.getParamList("search[type]").map { it.toInt() }.toJsonString(),
            agency = entityRequest.getParamValue("search[agency]")?.toInt(),
            user = entityRequest.getParamValue("search[user]")?.toInt(),
            company = entityRequest.getParamValue("search[company]")?.toInt(),
            origin = entityRequest.getParamValue("search[origin]")?.toInt(),
            sub_origin = entityRequest.getParamValue("search[suborigin]")?.toInt(),
            dateStart = entityRequest.getParamValue("search[received_start]") ?: "",
            dateEnd = entityRequest.getParamValue("search[received_end]") ?: "",
            categories = entityRequest.getParamList("search[category]").map { it.toInt() }.toJsonString()
        )

        val leads = Storage
            .userStorage
            .provideLeadsLocalStorage()
            .getLeads(
                keyword = keyword,
                filters = filters,
                limit = limit,
                offset = offset
            )

        // Prints the filters and result count to standard output on every call.
        println("""
                GetLeadListUseCase filters: $filters
                Nb result: ${leads.size}
            """.trimIndent()
        )
        return leads.map {
            LeadLocal.toLead(it)
        }
    }
}
