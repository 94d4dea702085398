/*
 * Holds one product row as immutable values, where every field except id defaults to empty text,
 * false, zero or an empty list, and builds form data from that row on request.
 */
package com.cynelia.app.models.product.list

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.SizeProductSet

data class ProductItem(
    val id:                 Int,
    val pictureUrl:         String = "",
    val title:              String = "",
    val ref:                String = "",
    val features:           List<Choice> = listOf(),
    val address:            String = "",
    val saleInProgress:     String = "",
    val price:              String = "",
    val isCarted:           Boolean = false,
    val isBookmarked:       Boolean = false,
    val latitude:           Double = 0.0,
    val longitude:          Double = 0.0,
    val isPublic:           Boolean = false
) {
    /**
     * Passes fields to ProductData by position, with null in five slots and the caller's size
     * last; isCarted, isBookmarked, latitude, longitude and isPublic are not carried over.
     */
    fun convert(size: SizeProductSet) : ProductData {
        return ProductData(id, title, ref, pictureUrl, features, address, price, null, saleInProgress, null, null, null, null, size)
    }
}
