/*
 * Tab selections are one object per tab rather than an indexed action. OnPhotoSelected is a plain
 * class, not a data class, so two instances never compare equal even with identical bytes, and the
 * array is held by reference.
 */
package com.cynelia.app.screen.main.products.detail

/**
 * User actions on the product detail screen.
 */
sealed class ProductDetailInteraction {
    data object Back : ProductDetailInteraction()
    data object OnActions : ProductDetailInteraction()
    data object OnShare : ProductDetailInteraction()
    data object OnDialogMailDismissed : ProductDetailInteraction()
    data object OnTabGeneral : ProductDetailInteraction()
    data object OnTabHistorical : ProductDetailInteraction()
    data object OnTabDocument : ProductDetailInteraction()
    data object OnTabTransfer : ProductDetailInteraction()
    data object OnTabContract : ProductDetailInteraction()
    data object OnTabReferral : ProductDetailInteraction()
    data object OnTabExtranet : ProductDetailInteraction()

    /**
     * The picked or taken photo, as JPEG bytes.
     */
    class OnPhotoSelected(val data: ByteArray) : ProductDetailInteraction()
}
