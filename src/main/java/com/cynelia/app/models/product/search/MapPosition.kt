/*
 * A latitude and longitude pair that kotlinx.serialization can serialize under the field names lat
 * and lng.
 */
package com.cynelia.app.models.product.search

import kotlinx.serialization.Serializable

@Serializable
data class MapPosition(
    val lat: Double,
    val lng: Double
)
