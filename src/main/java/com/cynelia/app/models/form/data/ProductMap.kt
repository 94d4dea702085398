/*
 * Coordinates plus a public flag, defaulting to 0.0, 0.0 and not public.
 */
package com.cynelia.app.models.form.data

data class ProductMap(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val isPublic: Boolean = false
)
