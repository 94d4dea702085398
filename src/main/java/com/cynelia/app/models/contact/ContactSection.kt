/*
 * Pairs a section label with its list of ContactList entries.
 */
package com.cynelia.app.models.contact

data class ContactSection(
    val label: String,
    val list: List<ContactList>,
)
