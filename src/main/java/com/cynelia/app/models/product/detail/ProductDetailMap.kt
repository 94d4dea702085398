/*
 * Holds a product's map position as latitude and longitude, with a flag marking it public.
 */
package com.cynelia.app.models.product.detail

data class ProductDetailMap(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val isPublic: Boolean,
)
