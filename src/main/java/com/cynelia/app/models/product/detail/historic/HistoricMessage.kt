/*
 * Holds a title, message text and okAction string together as one value.
 */
package com.cynelia.app.models.product.detail.historic

data class HistoricMessage(
    val title: String,
    val msg: String,
    val okAction: String,
)
