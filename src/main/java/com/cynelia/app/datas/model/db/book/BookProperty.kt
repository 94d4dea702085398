/*
 * Holds a serializable property record, reading the JSON keys type_id and city_id into camelCase
 * fields, and turns it into a Product with the same address and location data.
 */
package com.cynelia.app.datas.model.db.book

import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.product.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookProperty(
    val id: Int? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    val address1: String? = null,
    val address2: String? = null,
    val zipcode: String? = null,
    val country: String? = null,
    @SerialName("city_id")
    val cityId: Int? = null,
    val city: City? = null,
) {
    fun toProduct(): Product {
        // The Product always gets id -1, not this record's id. address1, address2 and zipcode fill
        // address, addressMore and postalcode, and the other fields pass through as they are,
        // nulls included.
        return Product(
            id = -1,
            typeId = typeId,
            address = address1,
            addressMore = address2,
            postalcode = zipcode,
            country = country,
            cityId = cityId,
            city = city,
        )
    }
}
