/*
 * Reads product ids from a request's JSON search payload, loads those rows from local product
 * storage and converts each with ProductLocal.toProduct.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.common.SearchData
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import kotlinx.serialization.json.Json

class GetProductsByIdsUseCase {

    fun invoke(
        entityRequest: RequestEntity,
    ): List<ApiEntity> {
        // Uses json when set, else body only if it is a String; with neither it returns an empty
        // list, and malformed JSON throws instead.
        val ids = (entityRequest.json ?: entityRequest.body as? String)?.run {
            // Get ids list to search
            val searchData = Json.decodeFromString<SearchData>(this)
            searchData.search.id
        } ?: return emptyList()

        return Injector.Storage.userStorage.provideProductLocalStorage()
            .getProductsByIds(ids)
            .map { ProductLocal.toProduct(it) }
    }
}
