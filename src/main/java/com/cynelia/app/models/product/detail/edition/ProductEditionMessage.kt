/*
 * Bundles a title, a body text and two action labels into one immutable value with generated
 * equality and copy.
 */
package com.cynelia.app.models.product.detail.edition

data class ProductEditionMessage(
    val title: String,
    val msg: String,
    val okAction: String,
    val cancelAction: String
)
