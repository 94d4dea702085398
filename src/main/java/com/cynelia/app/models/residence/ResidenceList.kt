/*
 * Only id is required; the three text fields default to empty strings.
 */
package com.cynelia.app.models.residence

data class ResidenceList(
    val id: Int,
    val label: String = "",
    val typeAddress: String = "",
    val ref: String = "",
)
