/*
 * Fetches agencies from the agency manager, optionally restricted to a set of networks, and
 * returns an empty list on any reported error.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchAllAgenciesUseCase {
    suspend operator fun invoke(
        listNetworkId: List<Int> = emptyList()
    ): List<Agency> {
        // Each network id becomes its own "search[network]" pair. For example, [3, 7] gives two
        // pairs with values "3" and "7", and the default empty list passes no pairs.
        val list = listNetworkId.map {  Pair("search[network]", it.toString()) }

        val dataEntity = DataInjector.Manager.agencyManager.getAgencies(
            customParams = list
        )

        if (dataEntity.error != null) {
            return emptyList()
        }

        // The unchecked cast relies on an error-free result being a list wrapper of Agency items.
        @Suppress("UNCHECKED_CAST")
        return (dataEntity as DataListEntity).list as List<Agency>
    }
}
