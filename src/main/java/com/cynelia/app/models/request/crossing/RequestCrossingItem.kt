/*
 * Pairs a ProductData with an integer index for a request crossing entry.
 */
package com.cynelia.app.models.request.crossing

import com.cynelia.app.models.form.data.ProductData

data class RequestCrossingItem(
    val index: Int,
    val product: ProductData
)
