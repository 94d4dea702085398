/*
 * Groups an id with a title, a message and two action labels, all required.
 */
package com.cynelia.app.models.product.detail.document

data class DocumentRemove(
    val id: Int,
    val title: String,
    val msg: String,
    val okAction: String,
    val nokAction: String,
)
