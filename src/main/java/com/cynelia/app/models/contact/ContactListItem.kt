package com.cynelia.app.models.contact

/**
 * One row of the contact list; id -1 is the loading row shown while the next page loads.
 */
data class ContactListItem(
    val id: Int,
    val labelTop: String = "",
    val labelBottom: String? = null,
    val actionsEnabled: Boolean = true,
)
