package com.cynelia.app.screen.main.products.detail.transfer

import com.cynelia.app.models.product.detail.TransferItem

/**
 * Rows of the partner exchange list and whether a save is in flight.
 */
data class ProductTransferState(
    val loading: Boolean = false,
    val listItemFiltered: List<TransferItem> = emptyList(),
)
