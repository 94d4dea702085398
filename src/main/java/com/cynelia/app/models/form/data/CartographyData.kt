/*
 * Holds one point as latitude and longitude plus an isPublic flag.
 */
package com.cynelia.app.models.form.data

data class CartographyData(
    val latitude: Double,
    val longitude: Double,
    val isPublic: Boolean
)
