/*
 * Asks the location manager for features matching country, search text and node types, and returns
 * the collection's features, or an empty list when the result carries an error.
 */
package com.cynelia.app.useCases.location

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.Collection
import com.cynelia.app.datas.model.db.location.Feature
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchLocationFeatureUseCase {

    suspend operator fun invoke(
        country: String?,
        search: String?,
        nodeType: List<String>?  = emptyList()
    ): List<Feature> {
        // A null node-type list is sent as an empty one.
        val result = DataInjector.Manager.locationManager.getLocationFeature(country, search, nodeType ?: emptyList())
        return if(result.error != null) emptyList()
        else ((result as DataOneEntity).entity as Collection).features
    }

}
