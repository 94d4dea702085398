/*
 * Serves a paged agency search from local storage, built from the request's search parameters, and
 * converts each row to an Agency entity.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbAgencyFilters

class GetAgenciesUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // "search[keyword]" takes priority over "search[id]"; whichever is found is passed as the
        // single search code, or null if neither is present.
        val code = entityRequest.getParamValue("search[keyword]") ?: entityRequest.getParamValue("search[id]")
        // Pages hold 100 agencies each
        val offset = entityRequest.page * 100L
        // The company and network filters become null when the parameter is absent or is not an
        // integer.
        val filters = DbAgencyFilters(entityRequest.getParamValue("search[company]")?.toIntOrNull(), entityRequest.getParamValue("search[network]")?.toIntOrNull())
        // The page is converted to an offset with a fixed limit of 100; for example, page 2 gives
        // offset 200, and page 0 starts at the first row.
        val agencies = Injector.Storage.userStorage.provideAgencyLocalStorage().getAgencies(filters, code, offset, 100L)
        return agencies.map { AgencyLocal.toAgency(it) }
    }
}
