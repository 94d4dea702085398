/*
 * Pairs an id with an ordered list of ProductEditionItem entries.
 */
package com.cynelia.app.models.product.detail.edition

data class ProductEditionBloc(
    val id: Int,
    val list: List<ProductEditionItem>
)
