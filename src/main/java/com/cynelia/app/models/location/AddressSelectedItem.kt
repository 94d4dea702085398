/*
 * Immutable id and name, tagged as a district, city or region.
 */
package com.cynelia.app.models.location

data class AddressSelectedItem(
    val id: Int,
    val name: String,
    val type: AddressSelectedType,
)
