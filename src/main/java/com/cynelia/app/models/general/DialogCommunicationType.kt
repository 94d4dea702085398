/*
 * Enumerates three communication dialog kinds: contact, user and agency.
 */
package com.cynelia.app.models.general

enum class DialogCommunicationType {
    CONTACT,
    USER,
    AGENCY,
}
