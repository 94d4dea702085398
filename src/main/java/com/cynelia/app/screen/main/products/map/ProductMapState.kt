/*
 * Holds the product map screen's title, counter text, loading flag and product list, plus optional
 * overlay products and map camera values.
 */
package com.cynelia.app.screen.main.products.map

import com.cynelia.app.models.product.list.ProductItem

data class ProductMapState(
    val title: String,
    val counter: String,
    val loading: Boolean = false,
    val items: List<ProductItem>,
    val overlayProducts: List<ProductItem>? = null,
    val mapLat: Double? = null,
    val mapLon: Double? = null,
    val mapZoom: Int? = null,
)
