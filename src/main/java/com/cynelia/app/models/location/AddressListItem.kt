/*
 * Holds one address or location choice and converts lists of them to and from the JSON text that
 * filters store. line1 defaults to label, so an item built with only a label shows it as line1.
 * The ids are all optional, and only those that apply are set. The companion builds empty items,
 * turns id lists or item lists into JSON with the default Json settings, and parses such JSON
 * back.
 */
package com.cynelia.app.models.location

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * One line of an address or location search result, and a selected location of a filter: line1
 * and line2 are the two display lines, the ids say which district, city or region it points at.
 * Filters store their locations as a JSON array of these.
 */
@Serializable
data class AddressListItem(
    val type: AddressType,
    val id: String,
    val isLoading: Boolean = false,
    val label: String = "",
    val line1: String = label,
    val line2: String = "",
    val regionId: Int? = null,
    val cityId: Int? = null,
    val districtId: Int? = null,
    val districtName: String? = null,
    val parentId: Int? = null,
    val parentName: String? = null,
    val name: String = "",
    val city: String? = null,
    val zipcode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
) {
    /**
     * An empty list and a null or empty string map to each other both ways: storing no locations
     * leaves null, and reading null gives an empty list. The default Json encodes no property left
     * at its default value, so stored items carry only the fields that were set, and decoding
     * throws on a key the class lacks.
     */
    companion object {

        /**
         * An empty item of the given type, e.g. id "-1" for "no address chosen".
         */
        fun create(id: String, type: AddressType): AddressListItem = AddressListItem(type = type, id = id)

        /**
         * The JSON array of the given locations, or null when there is none.
         */
        fun serialize(list: List<AddressListItem>): String? =
            if (list.isEmpty()) null
            else Json.encodeToString(ListSerializer(serializer()), list)

        /**
         * One location per district, city and region id, in that order, e.g. cityIds [12] gives
         * one city item with cityId 12; null when no id is given.
         */
        fun serialize(districtIds: List<Int>?, cityIds: List<Int>?, regionIds: List<Int>?): String? =
            serialize(
                districtIds.orEmpty().map { AddressListItem(type = AddressType.CITY, id = it.toString(), districtId = it) } +
                    cityIds.orEmpty().map { AddressListItem(type = AddressType.CITY, id = it.toString(), cityId = it) } +
                    regionIds.orEmpty().map { AddressListItem(type = AddressType.CITY, id = it.toString(), regionId = it) }
            )

        /**
         * The locations of a stored filter; null or empty text gives an empty list.
         */
        fun deserialize(json: String?): List<AddressListItem> =
            if (json.isNullOrEmpty()) emptyList()
            else Json.decodeFromString(ListSerializer(serializer()), json)
    }
}
