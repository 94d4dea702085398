/*
 * Holds district, city and region id lists; create() builds an instance whose three lists are all
 * empty.
 */
package com.cynelia.app.models.location

data class AddressData(val districtIds: List<Int>, val cityIds: List<Int>, val regionIds: List<Int>) {
    companion object {
        fun create(): AddressData {
            return AddressData(listOf(), listOf(), listOf())
        }
    }
}
