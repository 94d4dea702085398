/*
 * A single contact entry with top and bottom labels; its actions are enabled unless set to false.
 */
package com.cynelia.app.models.residence.detail

data class ResidenceContactList(
    val id: Int,
    val contactId: Int,
    val labelTop: String,
    val labelBottom: String,
    val actionsEnabled: Boolean = true
)
