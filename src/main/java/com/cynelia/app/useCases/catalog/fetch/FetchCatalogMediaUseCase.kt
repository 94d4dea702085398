/*
 * Fetches the media catalog through the catalog manager under a fixed name, whatever the locale,
 * and reports the outcome as a Boolean.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchCatalogMediaUseCase: BaseFetchCatalogUseCase() {

    override suspend fun getCatalogName(locale: String?): String? =
        "medias"

    /**
     * Both parameters are ignored. The result is true only when there is no error and the list is
     * non-empty. The cast throws if the response is not a DataListEntity.
     */
    override suspend fun fetchCatalog(catalogName: String?, locale: String?): Boolean =
        DataInjector.Manager.catalogManager.getCatalogMedia()
            .let { response ->
                response.error == null &&
                    (response as DataListEntity).list.isNotEmpty()
            }

}
