/*
 * Groups product items under an id, with an optional label and an optional background flag.
 */
package com.cynelia.app.models.product.detail

data class ProductDetailBloc(
    val id: Int,
    val hasBg: Boolean = false,
    val label: String? = null,
    val list: List<ProductBlocItem>,
)
