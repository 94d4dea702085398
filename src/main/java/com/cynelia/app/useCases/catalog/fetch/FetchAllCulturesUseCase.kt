/*
 * Fetches the cultures catalog through the catalog manager under a fixed name, whatever the
 * locale, and reports the outcome as a Boolean.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchAllCulturesUseCase: BaseFetchCatalogUseCase() {

    override suspend fun getCatalogName(locale: String?): String? =
        "cultures"

    /**
     * Both parameters are ignored. The result is true only when the response has no error and its
     * list is non-empty. The cast throws if the response is not a DataListEntity.
     */
    override suspend fun fetchCatalog(catalogName: String?, locale: String?): Boolean =
        DataInjector.Manager.catalogManager.getAllCultures()
            .let { response ->
                response.error == null &&
                    (response as DataListEntity).list.isNotEmpty()
            }

}
