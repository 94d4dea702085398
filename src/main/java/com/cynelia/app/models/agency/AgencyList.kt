/*
 * Agency row data: an id, two labels, and actions enabled by default.
 */
package com.cynelia.app.models.agency

data class AgencyList (
    val id: Int,
    val labelTop: String,
    val labelBottom: String,
    val actionsEnabled: Boolean = true
)
