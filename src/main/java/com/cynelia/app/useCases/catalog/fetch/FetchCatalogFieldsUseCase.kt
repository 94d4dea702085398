/*
 * Fetches the fields catalog for a given locale. The catalog name is built per language, and
 * success is reported as a Boolean.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.extensions.getLanguageFromCulture

class FetchCatalogFieldsUseCase: BaseFetchCatalogUseCase() {

    /**
     * A null locale makes the safe call yield null, so the template produces "fields_null" rather
     * than failing.
     */
    override suspend fun getCatalogName(locale: String?): String? =
        "fields_${locale?.getLanguageFromCulture()}"

    /**
     * With a null locale the manager is never called and the result is false. Otherwise success
     * needs no error and a non-empty list.
     */
    override suspend fun fetchCatalog(catalogName: String?, locale: String?): Boolean =
        locale?.let { loc ->
            DataInjector.Manager.catalogManager.getCatalogFields(loc)
                .let { response ->
                    response.error == null &&
                        (response as DataListEntity).list.isNotEmpty()
                }
        } ?: false

}
