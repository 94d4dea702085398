/*
 * Holds the disabled and valid flags for a product's crossing button.
 */
package com.cynelia.app.models.form.data

data class ProductCrossingButton(
    val disable: Boolean,
    val valid: Boolean,
)
