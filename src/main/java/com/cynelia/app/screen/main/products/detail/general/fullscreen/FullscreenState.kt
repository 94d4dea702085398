/*
 * Snapshot for the fullscreen view; index -1 means no item is shown, and coordinates default to
 * 0.0.
 */
package com.cynelia.app.screen.main.products.detail.general.fullscreen

import com.cynelia.app.models.product.detail.ProductGalleryType

data class FullscreenState(
    val index: Int = -1,
    val list: List<String> = emptyList(),
    val type: ProductGalleryType,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val isPublic: Boolean = false
)
