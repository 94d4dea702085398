/*
 * The class is sealed, so a when over Contact, Company, Historic and Extranet is exhaustive; each
 * tab carries only its shown label.
 */
package com.cynelia.app.models.contact

/**
 * Tabs of the contact detail screen.
 */
sealed class ContactDetailTabItem {
    abstract val label: String

    data class Contact(override val label: String) : ContactDetailTabItem()
    data class Company(override val label: String) : ContactDetailTabItem()
    data class Historic(override val label: String) : ContactDetailTabItem()
    data class Extranet(override val label: String) : ContactDetailTabItem()
}
