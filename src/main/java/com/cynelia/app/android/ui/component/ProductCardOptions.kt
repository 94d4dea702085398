/*
 * Bundles a product card's settings; every field defaults to off or absent, so callers set only
 * what they need.
 */
package com.cynelia.app.android.ui.component

data class ProductCardOptions(
    val topRightButtonOptions: ButtonsTopRightOptions? = null,
    val displayStars: Boolean = false,
    val crossingOptions: CrossingButtonsRowOptions? = null,
    val onClickProduct: (() -> Unit)? = null,
    val isMini: Boolean = false
)
