package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.models.form.data.FormDialogData
import com.cynelia.app.models.product.detail.ProductGalleryType

/**
 * State for the product general and its controller.
 *
 * @property id Product ID.
 * @property isCarted Is the product in the cart.
 * @property isBookmarked Is the product bookmarked.
 * @property fullscreen Gallery to display on fullscreen, if any.
 * @property moreInfo Dialog to display for more information.
 */
data class ProductGeneralState(
    val id: Int = -1,
    val isCarted: Boolean = false,
    val isBookmarked: Boolean = false,
    val fullscreen: ProductGalleryType? = null,
    val moreInfo: FormDialogData? = null,
)
