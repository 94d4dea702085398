/*
 * Asks the location manager for addresses matching an optional country and search text, then
 * unwraps each returned entity into its address.
 */
package com.cynelia.app.useCases.location

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.Address
import com.cynelia.app.datas.model.db.location.AddressEntity
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchLocationAddressUseCase {

    suspend operator fun invoke(
        country: String?,
        search: String?,
    ): List<Address> {
        val result = DataInjector.Manager.locationManager.getLocationAddress(country, search)
        // An error yields an empty list, the same as no matches.
        return if(result.error != null) emptyList()
        else ((result as DataListEntity).list as List<AddressEntity>).map { it.address }
    }

}
