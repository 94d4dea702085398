/*
 * Describes one transfer choice with its id, name, optional logo and selection state, which starts
 * unselected.
 */
package com.cynelia.app.models.product.detail

data class TransferItem(
    val id: Int,
    val name: String,
    val logo: String? = null,
    val selected: Boolean = false,
)
