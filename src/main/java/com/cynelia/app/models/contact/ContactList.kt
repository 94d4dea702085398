package com.cynelia.app.models.contact

/**
 * A contact row of a section: its label and which of phone, mobile and mail it has.
 */
data class ContactList(
    val label: String,
    val hasPhone: Boolean,
    val hasMobile: Boolean,
    val hasMail: Boolean,
)
