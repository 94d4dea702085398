/*
 * Collects district, city and region ids from every request's search while saving, so
 * LocationInjector is called once per batch rather than once per request.
 */
package com.cynelia.app.storage.requests

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.screen.common.injectors.LocationInjector

/** Transaction body saving all [requests], then fetching the locations their searches refer to. */
internal class RequestsLocalStorageImplSaveRequestsClosure(
    private val requests: List<Request>,
    private val impl: RequestsLocalStorageImpl
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        val districtIds: MutableList<Int> = mutableListOf()
        val cityIds: MutableList<Int> = mutableListOf()
        val regionIds: MutableList<Int> = mutableListOf()

        requests.forEach { request ->
            impl.saveRequest(request, false)
            // A null search or a null id list adds nothing; ids are appended without removing
            // duplicates across requests.
            request.search?.districtIds?.let { districtIds.addAll(it) }
            request.search?.cityIds?.let { cityIds.addAll(it) }
            request.search?.regionIds?.let { regionIds.addAll(it) }
        }

        // Runs inside the transaction body after all saves, even when every list is empty.
        LocationInjector.fetchAllLocation(
            districtIds, cityIds, regionIds
        )
    }
}
