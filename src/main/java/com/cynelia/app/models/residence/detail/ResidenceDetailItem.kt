/*
 * The closed set of item kinds a detail block can hold, so a `when` over them covers every case
 * without an else branch. ItemValue and ItemValueVertical hold the same fields, and only their
 * type tells them apart.
 */
package com.cynelia.app.models.residence.detail

sealed class ResidenceDetailItem {
    object ItemSeparator : ResidenceDetailItem()

    /**
     * Gives a size of 16 when no size is passed.
     */
    data class ItemSpace(
        val size: Int = 16
    ) : ResidenceDetailItem()

    /**
     * Longitude comes before latitude here, so pass them by name to avoid swapping them.
     */
    data class ItemMap(
        val longitude: Double,
        val latitude: Double
    ) : ResidenceDetailItem()

    data class ItemValue(
        val label: String,
        val value: String
    ) : ResidenceDetailItem()

    data class ItemValueVertical(
        val label: String,
        val value: String
    ) : ResidenceDetailItem()

    data class ItemResidence(
        val residenceId: Int,
        val label: String,
        val ref: String,
        val address: String
    ) : ResidenceDetailItem()
}
